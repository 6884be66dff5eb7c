#!/usr/bin/env bash
# Generate-sources step of the Maven build (see README): links the app's resources with those of
# the AARs through Debian's aapt, puts the classes of every AAR and the R classes on the class path,
# and tells Robolectric where the resource package and the manifest are.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
out=${1:-$base/target}
mkdir -p "$out/test-classes/com/android/tools" "$out/aar-x"

# 1. AAR resources.
res_args=(); pkgs=()
for aar in "$out"/aar/*.aar; do
  name=$(basename "$aar" .aar); x=$out/aar-x/$name
  if [ ! -f "$x/.done" ]; then rm -rf "$x"; mkdir -p "$x"; unzip -qo "$aar" -d "$x"; touch "$x/.done"; fi
  if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then res_args+=(-S "$x/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done

# 2. aapt: R classes for the app and every AAR package, and the resource package for Robolectric.
rm -rf "$out/gen"; mkdir -p "$out/gen"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$out/gen" --extra-packages "$extra" -F "$out/resources.ap_"

# 3. Classes: compiled code inlines the ids of R, so new ids mean compiling everything again.
ids=$(cat "$out"/gen/zw/co/ecocashremit/za/production/R.java "$base/pom.xml" | md5sum)
if [ "$ids" != "$(cat "$out/ids.md5" 2>/dev/null)" ]; then rm -rf "$out/classes"; echo "$ids" > "$out/ids.md5"; fi
mkdir -p "$out/classes"
for x in "$out"/aar-x/*/; do
  for j in "$x"classes.jar "$x"libs/*.jar; do
    if [ -f "$j" ] && [ ! -f "$out/classes/.$(basename "$x")" ]; then unzip -qo "$j" -d "$out/classes" -x 'META-INF/MANIFEST.MF' 2>/dev/null || true; fi
  done
  touch "$out/classes/.$(basename "$x")"
done
javac -nowarn -d "$out/classes" $(find "$out/gen" -name '*.java')

cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
PROPS
