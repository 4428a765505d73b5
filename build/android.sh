#!/bin/bash
# Build step run by Maven (generate-sources): unpacks the AARs, builds res/raw/ham from its SQL
# with sqlite3, and makes R and the resource package with aapt. $1 is Maven's target folder.
set -euo pipefail
T=$1
ROOT=$(cd "$(dirname "$0")/.." && pwd)
MAIN=$ROOT/src/main

unpack() { # $1 folder of AARs, $2 folder their classes go to
    mkdir -p "$2"
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        dir=${aar%.aar}
        rm -rf "$dir" && unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -e "$jar" ]; then unzip -q -o "$jar" -d "$2"; fi
        done
    done
}
unpack "$T/aars/main" "$T/classes"
unpack "$T/aars/test" "$T/test-classes"

mkdir -p "$T/generated-res/raw"
rm -f "$T/generated-res/raw/ham"
sqlite3 "$T/generated-res/raw/ham" < "$MAIN/sql/ham.sql"

res=(-S "$MAIN/res" -S "$T/generated-res")
packages=()
for dir in "$T"/aars/main/*/; do
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
    if [ -d "$dir/res/values" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay -J "$T/generated-sources/r" -M "$MAIN/AndroidManifest.xml" \
    "${res[@]}" -A "$MAIN/assets" -I /usr/share/android-framework-res/framework-res.apk \
    -F "$T/resources.ap_" --extra-packages "$(IFS=:; echo "${packages[*]}")"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MAIN/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.sollerix.hisnulmuslimurdu
PROPS
