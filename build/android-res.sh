#!/bin/bash
# Called by Maven (exec-maven-plugin, phase generate-sources) after
# maven-dependency-plugin (copy-dependencies) has copied every AAR to target/aar/ (main scopes)
# and target/aar-test/ (test scope). They are unzipped here to target/aars/<name>/.
#  1. installs Debian's aapt + framework-res.apk if missing (needs root)
#  2. unzips each AAR's classes.jar + libs/*.jar into target/classes (test AARs: target/test-classes)
#  3. aapt v1: app res + every AAR's res -> one resource APK, R.java for the app and each AAR package
#  4. writes com/android/tools/test_config.properties for Robolectric
# Usage: android-res.sh <basedir> <build dir> <app package>
set -euo pipefail
BASE=$(cd "$1" && pwd); OUT=$2; PKG=$3
mkdir -p "$OUT"; OUT=$(cd "$OUT" && pwd)
FW=/usr/share/android-framework-res/framework-res.apk

if ! command -v aapt >/dev/null 2>&1 || [ ! -f "$FW" ]; then
  echo "[android-res] installing Debian packages aapt android-framework-res"
  SUDO=; [ "$(id -u)" = 0 ] || SUDO=sudo
  export DEBIAN_FRONTEND=noninteractive
  $SUDO apt-get install -y -q aapt android-framework-res >/dev/null 2>&1 \
    || { $SUDO apt-get update -q >/dev/null && $SUDO apt-get install -y -q aapt android-framework-res >/dev/null; }
fi

unzip_classes() { # $1 = unpacked AAR dir, $2 = destination
  local j
  for j in "$1"/classes.jar "$1"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -qo "$j" -d "$2" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*' 2>&1 | { grep -v 'excluded filename not matched' || true; }
  done
}

mkdir -p "$OUT/classes" "$OUT/test-classes/com/android/tools" "$OUT/android/assets" "$OUT/generated-sources/r"
unpack_aars() { # $1 = dir of .aar files, $2 = dir to unpack them to
  local a n; rm -rf "$2"; mkdir -p "$2"
  for a in "$1"/*.aar; do [ -f "$a" ] || continue; n=$(basename "$a" .aar); unzip -qo "$a" -d "$2/$n"; done
}
unpack_aars "$OUT/aar" "$OUT/aars"
# aapt v1 rejects two things that aapt2-built AARs contain; rewrite them in the unpacked copies:
#  <id name="x"/>                      -> "Found tag id where item is expected"
#  <attr format="float" name="android:alpha"/> in a declare-styleable -> "Attribute "android:alpha" has already been defined"
find "$OUT/aars" -path '*/res/values*' -name '*.xml' -exec perl -0pi -e '
  s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
  s{<id\s+name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
  s{<attr\s+format="[^"]*"\s+name="(android:[^"]+)"}{<attr name="$1"}g;
  s{<attr\s+name="(android:[^"]+)"\s+format="[^"]*"}{<attr name="$1"}g;
' {} +
#  a layout that names "@id/x" before "@+id/x" -> "No resource found that matches the given name"
find "$OUT/aars" -path '*/res/*' -not -path '*/res/values*' -name '*.xml' -exec perl -pi -e 's{"\@id/}{"\@+id/}g' {} +
unpack_aars "$OUT/aar-test" "$OUT/aars-test"
# copy-dependencies never deletes: drop the copies so an AAR whose version changed cannot linger
rm -rf "$OUT/aar" "$OUT/aar-test"

RES_ARGS=(); PKGS=(); LIBR=()
for d in "$OUT"/aars/*/; do
  [ -d "$d" ] || continue
  d=${d%/}
  unzip_classes "$d" "$OUT/classes"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "$d/res"); fi
  if [ -d "$d/assets" ]; then cp -r "$d/assets/." "$OUT/android/assets/"; fi
  # an R class is needed for every AAR whose R.txt lists resources
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [ "$p" != "$PKG" ] && { PKGS+=("$p"); LIBR+=("$p" "$d/R.txt"); }
  fi
done
for d in "$OUT"/aars-test/*/; do [ -d "$d" ] && unzip_classes "${d%/}" "$OUT/test-classes"; done
[ -d "$BASE/src/main/assets" ] && cp -r "$BASE/src/main/assets/." "$OUT/android/assets/"

# merged manifest: the app's own (library manifests are not merged)
cp "$BASE/src/main/AndroidManifest.xml" "$OUT/android/AndroidManifest.xml"

rm -rf "$OUT/android/resources.ap_" "$OUT/generated-sources/r"; mkdir -p "$OUT/generated-sources/r"
# first -S wins: the app's res, then the libraries' res as overlays.
# -J gives the app's R.java; --output-text-symbols gives R.txt with the final ids.
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$OUT/android/AndroidManifest.xml" -I "$FW" \
  -S "$BASE/src/main/res" "${RES_ARGS[@]}" \
  -A "$OUT/android/assets" \
  -J "$OUT/generated-sources/r" --output-text-symbols "$OUT/android" \
  -F "$OUT/android/resources.ap_"
# each library's R class: only the symbols of its own R.txt (aapt's --extra-packages would copy
# the whole table, ~37,000 lines, into every package: 64 MB of sources for 31 packages)
perl "$(dirname "$0")/lean-r.pl" "$OUT/android/R.txt" "$OUT/generated-sources/r" "${LIBR[@]}"

cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$OUT/android/AndroidManifest.xml
android_merged_assets=$OUT/android/assets
android_resource_apk=$OUT/android/resources.ap_
android_custom_package=$PKG
PROPS
echo "[android-res] $(( ${#RES_ARGS[@]} / 2 )) AAR res dirs; R for $PKG + ${#PKGS[@]} library packages"
