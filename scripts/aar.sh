#!/usr/bin/env bash
# Build step run by Maven in initialize (see pom.xml): unpacks the classes of every AAR that
# maven-dependency-plugin copied to <target>/aar onto the class path (<target>/classes), makes the
# R classes of the app, the helper library and each AAR with resources by aapt, and writes the
# properties through which Robolectric finds the compiled resources.
set -euo pipefail
base=$1
out=$2
ex=$out/aar-unpacked
mkdir -p "$out/classes" "$out/generated-sources/r" "$out/test-classes/com/android/tools" "$ex"
res=()
pkgs=(com.common.myapplibrary)
for f in "$out"/aar/*.aar; do
  n=$(basename "$f" .aar)
  d=$ex/$n
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -qo "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && { unzip -qqo "$j" -d "$out/classes" -x 'META-INF/*' || [ $? -eq 11 ]; }
    done
    touch "$d/.done"
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$out/generated-sources/r" --extra-packages "$extra" \
  -F "$out/resources.ap_"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.quadevan.carrenting
PROPS
