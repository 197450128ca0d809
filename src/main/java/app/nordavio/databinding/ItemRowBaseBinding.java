/*
 * Abstract base for bindings of the itemRow layout that exposes its container and title views. Its
 * static helpers inflate that layout through the data binding runtime.
 */
package app.nordavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import res.LayoutIds;

public abstract class ItemRowBaseBinding extends ViewDataBinding {

	// views
    @NonNull
	public final LinearLayoutCompat container;

	@NonNull
	public final AppCompatTextView titleText;


	/**
	 * The views are assigned once here from whatever the generated subclass passes.
	 */
	protected ItemRowBaseBinding(Object component, View root, int localFieldCount, 
		LinearLayoutCompat container,
		AppCompatTextView titleText
	) {
		super(component, root, localFieldCount);
		this.container = container;
		this.titleText = titleText;
	}


	@NonNull
	public static ItemRowBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// the default component is looked up, but no component is passed on
		androidx.databinding.DataBindingUtil.getDefaultComponent();
		// Delegates with a null binding component.
		return inflate(inflater, root, attachToRoot, null);
	}

	/**
	 * The layout id is fixed to itemRow, and the runtime builds the binding generated for that
	 * layout. The cast requires that binding to extend this class, and when attachToRoot is true
	 * the inflated view is added to root.
	 */
	@NonNull
	public static ItemRowBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
		@Nullable Object component) {
		return (ItemRowBaseBinding) ViewDataBinding.inflateInternal(inflater,
			LayoutIds.itemRow, root, attachToRoot,
			component);
	}

}
