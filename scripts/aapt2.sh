#!/bin/bash
# Unpacks the AARs that Maven copied to target/aar-files, puts their classes into target/classes,
# compiles the app's and the unpacked AARs' resources with Debian's aapt2 and links them against
# the framework's resources: writes R for the app and for each library package into $1, the
# resource APK, and the test_config.properties through which Robolectric finds them.
set -euo pipefail
src_out=$1
out=target/aapt
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$out" target/aar && mkdir -p "$out/flat" target/classes
for file in target/aar-files/*.aar; do
  dir=target/aar/$(basename "$file" .aar)
  mkdir -p "$dir" && unzip -q -o "$file" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d target/classes; fi
  done
done
overlays=()
packages=()
for aar in target/aar/*/; do
  name=$(basename "$aar")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    aapt2 compile --dir "$aar/res" -o "$out/flat/$name.zip"
    overlays+=(-R "$out/flat/$name.zip")
  fi
done
aapt2 compile --dir src/main/res -o "$out/flat/app.zip"
# The app's own resources come last, so they override the libraries'.
aapt2 link -I "$framework" --manifest src/main/AndroidManifest.xml --auto-add-overlay \
  --java "$src_out" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -o "$out/resources.apk" "${overlays[@]}" -R "$out/flat/app.zip"
mkdir -p target/test-classes/com/android/tools
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$out/resources.apk
android_merged_assets=$PWD/src/main/assets
android_custom_package=co.weldadex.mmdriver
PROPS
