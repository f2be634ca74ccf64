#!/usr/bin/env bash
# Android part of the Maven build (bound to generate-sources): unpacks the AARs that
# maven-dependency-plugin copied, puts their classes on the class path, runs aapt once over the
# app's and the libraries' resources (R classes and the resource apk) and writes Robolectric's
# test_config.properties.
# Arguments: project base dir, build dir, framework-res.apk for aapt's -I.
set -euo pipefail
base=$1
target=$2
framework=$3
work=$target/aar-unpacked
rm -rf "$work" "$target/generated-sources/r"
mkdir -p "$work" "$target/classes" "$target/test-classes" "$target/generated-sources/r"

res_args=()
packages=()

# $1: the AAR, $2: where its classes go, $3: "res" when its resources join the app's
unpack() {
    local dir
    dir=$work/$(basename "$1" .aar)
    [ -d "$dir" ] && return 0
    mkdir -p "$dir"
    unzip -qo "$1" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$2" -x 'META-INF/*'; fi
    for jar in "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2" -x 'META-INF/*'; fi
    done
    if [ "$3" = res ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
}

for aar in "$target"/aars/main/*.aar; do unpack "$aar" "$target/classes" res; done
for aar in "$target"/aars/test/*.aar; do unpack "$aar" "$target/test-classes" no; done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${res_args[@]}" \
    -A "$base/src/main/assets" \
    -I "$framework" \
    --extra-packages "$extra" \
    -J "$target/generated-sources/r" \
    -F "$target/resources.ap_"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.telvivik.bet
PROPS
