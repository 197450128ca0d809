/*
 * Abstract data-binding base for a titled section. It exposes an included content binding, title
 * and subtitle text views, and an included show-all binding. It also keeps a title that subclasses
 * store through setTitle and callers read back through getTitle.
 */
package app.binding;

import androidx.annotation.Nullable;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class BaseTitledBinding extends ViewDataBinding {
  public final ContentBinding content;

  public final AppCompatTextView titleView;

  public final AppCompatTextView subtitleView;

  public final ShowAllViewBinding aboutShowAll;

  protected CharSequence title;

  protected BaseTitledBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ContentBinding content, AppCompatTextView titleView, AppCompatTextView subtitleView,
      ShowAllViewBinding aboutShowAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.aboutShowAll = aboutShowAll;
  }

  /**
   * Implementations decide how the value reaches title and the views; getTitle only returns the
   * field.
   */
  public abstract void setTitle(CharSequence Title);

    /**
     * Returns null until a subclass has assigned title.
     */
    @Nullable
    public CharSequence getTitle() {
        return title;
    }
}
