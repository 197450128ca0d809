#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts each unpacked AAR's classes on the class path
# (a fresh target/classes, so that no class of a file since left out of the build stays there), and compiles src/main/res with the AARs' resources through Debian's aapt into
# target/res/resources.ap_ (loaded by Robolectric) and R.java for the app and every library package.
set -euo pipefail
base=$1; target=$2; aapt=$3; framework=$4
aars=$target/aars; classes=$target/classes; res=$target/res; gen=$target/generated-sources/r
aar_classes=$target/aar-classes
mkdir -p "$aar_classes" "$res" "$gen" "$target/aar-res" "$aars"

for aar in "$target"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  [ -d "$aars/$name" ] || unzip -qo "$aar" -d "$aars/$name"
done

packages=()
res_dirs=()
for dir in "$aars"/*/; do
  name=$(basename "$dir")
  stamp=$target/aar-res/$name.stamp
  if [ ! -f "$stamp" ]; then
    for jar in "$dir"classes.jar "$dir"libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$aar_classes"; fi
    done
    if [ -d "$dir/res" ]; then
      rm -rf "$target/aar-res/$name"
      cp -r "$dir/res" "$target/aar-res/$name"
      # nor the resources of API 30 and later, which name what it doesn't hold.
      find "$target/aar-res/$name" -maxdepth 1 -type d -regex '.*-v[3-9][0-9].*' -exec rm -rf {} +
      # Debian's aapt links against Android 10's framework-res.apk, which has no android:lStar; it reads
      # no <id> tag, no <dimen> fraction, no format given again to an android: attribute and no @id/ named
      # before its @+id/.
      { grep -rlE 'android:lStar|<id |%</dimen>|<attr format="[^"]*" name="android:|"@id/' "$target/aar-res/$name" || true; } |
        xargs -r sed -i -E '/android:lStar/d; s/<id name=/<item type="id" name=/; s/<attr format="[^"]*" name="android:/<attr name="android:/; s/"@id\//"@+id\//g;
          s/<dimen name="([^"]*)">([0-9.]+%)<\/dimen>/<item name="\1" type="dimen">\2<\/item>/'
    fi
    touch "$stamp"
  fi
  if [ -f "$dir/AndroidManifest.xml" ]; then
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    if [ -n "$pkg" ]; then packages+=("$pkg"); fi
  fi
  if [ -d "$target/aar-res/$name" ] && [ -n "$(ls -A "$target/aar-res/$name")" ]; then res_dirs+=(-S "$target/aar-res/$name"); fi
done

rm -rf "$classes" && cp -a "$aar_classes" "$classes"

cp "$base/src/main/AndroidManifest.xml" "$res/AndroidManifest.xml"
assets=()
if [ -d "$base/src/main/assets" ]; then assets=(-A "$base/src/main/assets"); fi
rm -rf "$gen" && mkdir -p "$gen"
"$aapt" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_dirs[@]}" "${assets[@]}" \
  -I "$framework" -J "$gen" -F "$res/resources.ap_"

# One set of ids: the manifest package's R holds them all, and the R of every library and of every other
# package the code imports is a subclass of it, type by type (static fields are found through the superclass).
app_package=$(grep -o 'package="[^"]*"' "$base/src/main/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
app_r=$gen/${app_package//.//}/R.java
sed -i 's/public static final class /public static class /' "$app_r"
# androidx.core reads android:lStar of a colour state list through this index; with that attribute gone, the
# index of its own lStar stands for it.
grep -q 'ColorStateListItem_android_lStar' "$app_r" ||
  sed -i -E 's/^(\s*)public static final int ColorStateListItem_lStar = ([0-9]+);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/' "$app_r"
types=$(grep -o 'public static class [a-z_]*' "$app_r" | awk '{print $4}')
{ printf '%s\n' "${packages[@]}"; cat "$base/build-support/r-packages.txt"; } | sort -u | while read -r pkg; do
  if [ -z "$pkg" ] || [ "$pkg" = "$app_package" ]; then continue; fi
  mkdir -p "$gen/${pkg//.//}"
  {
    echo "package $pkg;"
    echo "public final class R {"
    for type in $types; do echo "    public static final class $type extends $app_package.R.$type {}"; done
    echo "}"
  } > "$gen/${pkg//.//}/R.java"
done
