#!/usr/bin/env bash
# Build step (generate-sources): puts each unpacked AAR's classes on the class path (target/classes),
# links the app's and the AARs' resources with Debian's aapt into R classes and a resources apk,
# and tells Robolectric where they are (com/android/tools/test_config.properties).
set -euo pipefail
target="$1"
root="$(cd "$(dirname "$0")/.." && pwd)"
aars="$target/aars"
classes="$target/classes"
gen="$target/generated-sources/r"
mkdir -p "$classes" "$gen"

res_args=()
packages=()
for aar in "$aars"/*.aar; do
  dir="${aar%.aar}"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  if [ -f "$dir/AndroidManifest.xml" ]; then
    pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done
# packages whose R the project's own code names
packages+=(com.elreria.baselib com.zhihu.matisse butterknife)
# packages whose R the library stand-ins in stubs/ name
packages+=(com.shuyu.gsyvideoplayer com.just.agentweb com.allenliu.versionchecklib com.baoyz.actionsheet)

extra="$(IFS=:; echo "${packages[*]}")"
# the app's assets (fonts) go into the resources apk too
asset_args=()
[ -d "$root/src/main/assets" ] && asset_args=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay \
  -M "$root/src/main/AndroidManifest.xml" \
  -S "$root/src/main/res" "${res_args[@]}" "${asset_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" --extra-packages "$extra" \
  -F "$target/resources.ap_"

mkdir -p "$classes/com/android/tools"
cat > "$classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.lanvaria.udiao685216
PROPS
