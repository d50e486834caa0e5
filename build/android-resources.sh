#!/usr/bin/env bash
# Android resource step of the Maven build; exec-maven-plugin runs it in generate-sources (see pom.xml).
# In : target/aar-main/*.aar and target/aar-test/*.aar (maven-dependency-plugin copied them there)
#      src/main/sql/**/NAME.sql: each is run by sqlite3 into the SQLite file NAME at the same path
#      under target/generated-assets (packed as an asset beside src/main/assets); top-level files
#      first, run from that folder, so a file in a subfolder may ATTACH a database built before it.
# Out: the AARs unpacked in target/aar/NAME/; their classes.jar (and libs/*.jar) unzipped into
#      target/classes (test-scope AARs: target/test-classes); R.java for the app and for every
#      library package in target/generated-sources/r; target/resources.ap_ (compiled resources,
#      binary manifest, assets); target/test-classes/com/android/tools/test_config.properties.
# Needs Debian's aapt, android-framework-res and sqlite3 (apt-get install -y aapt android-framework-res sqlite3).
set -euo pipefail
shopt -s nullglob
BASEDIR=$(cd "$1" && pwd); T=$BASEDIR/target
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

package_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }

rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"
RES=(); ASSETS=(); PKGS=()
[ -d "$BASEDIR/src/main/assets" ] && ASSETS+=(-A "$BASEDIR/src/main/assets")

# The app's SQLite assets, made from their SQL text.
command -v sqlite3 >/dev/null || { echo "sqlite3 missing: apt-get install -y sqlite3" >&2; exit 1; }
GEN=$T/generated-assets; rm -rf "$GEN"
if [ -d "$BASEDIR/src/main/sql" ]; then
  while IFS= read -r sql; do
    db=$GEN/${sql#"$BASEDIR/src/main/sql/"}; db=${db%.sql}
    mkdir -p "$(dirname "$db")"
    (cd "$GEN" && sqlite3 -bail "$db" < "$sql") || { echo "FAILED: sqlite3 $db < $sql" >&2; exit 1; }
  done < <(find "$BASEDIR/src/main/sql" -name '*.sql' | awk -F/ '{print NF "\t" $0}' | sort -n | cut -f2-)
  ASSETS+=(-A "$GEN")
fi
unpack() {  # $1 = the .aar, $2 = where its classes go
  local dir=$T/aar/$(basename "$1" .aar) jar pkg
  unzip -qo "$1" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
  done
  if [ -d "$dir/res" ]; then RES+=(-S "$dir/res"); fi
  if [ -d "$dir/assets" ]; then ASSETS+=(-A "$dir/assets"); fi
  # the library's code uses its own R class if it has resources or a non-empty R.txt
  if [ -d "$dir/res" ] || [ -s "$dir/R.txt" ]; then
    pkg=$(package_of "$dir/AndroidManifest.xml")
    if [ -n "$pkg" ]; then PKGS+=("$pkg"); fi
  fi
}
for aar in "$T"/aar-main/*.aar; do unpack "$aar" "$T/classes"; done
for aar in "$T"/aar-test/*.aar; do unpack "$aar" "$T/test-classes"; done

# -S: the app's res first (leftmost wins), then each library's, merged by --auto-add-overlay.
# -m -J with --extra-packages: R.java for the app's package and the same R for each library package.
AAPT=(aapt package -f -m --auto-add-overlay
  -M "$MANIFEST" -S "$BASEDIR/src/main/res" "${RES[@]}" "${ASSETS[@]}"
  -I "$FRAMEWORK"
  -J "$T/generated-sources/r" --extra-packages "$(IFS=:; echo "${PKGS[*]}")"
  -F "$T/resources.ap_")
"${AAPT[@]}" || { echo "FAILED: ${AAPT[*]}" >&2; exit 1; }

# Robolectric (DefaultManifestFactory) reads these three keys from this classpath resource.
# Assets are not read from a folder: they are in resources.ap_ (aapt -A).
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$MANIFEST
android_custom_package=$(package_of "$MANIFEST")
PROPS
