#!/usr/bin/env bash
# Build step (generate-sources): puts each AAR's classes on the class path, merges the AARs' resources with src/main/res,
# and runs Debian's aapt to write R.java (app and library packages) and the resource package that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/aar $T/generated-sources/r $T/libres $T/test-classes/com/android/tools
packages=() resdirs=()
for file in $T/aars/*.aar; do
  name=$(basename "$file" .aar) aar=$T/aar/$(basename "$file" .aar)
  if [ ! -f "$T/libres/$name.unpacked" ]; then
    rm -rf "$aar"; unzip -qo "$file" -d "$aar"
    [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d $T/classes
    for j in "$aar"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
    if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
      rm -rf "$T/libres/$name"; cp -r "$aar/res" "$T/libres/$name"
      # aapt v1 fix-ups: <id name=".."/> in values, forward @id references, a layout that needs ConstraintLayout 2
      find "$T/libres/$name" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
      find "$T/libres/$name" -path '*/layout*' -name '*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
      rm -f "$T/libres/$name/layout/material_timepicker_dialog.xml"
    fi
    touch "$T/libres/$name.unpacked"
  fi
  if [ -d "$T/libres/$name" ]; then
    resdirs+=(-S "$T/libres/$name")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FRAMEWORK -S src/main/res "${resdirs[@]}" \
  "${assets[@]}" -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$extra"
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.bo.ios.launcher
PROPS
