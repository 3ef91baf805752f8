#!/usr/bin/env bash
# Unpacks every AAR that Maven copied to target/aar-files, puts its classes on the class path
# (target/classes) and makes R for the app and each library package with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")/.."

target=target
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/aar" "$target/classes" "$target/generated-sources/aapt"

res_dirs=()
packages=()
for aar in "$target"/aar-files/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$target/aar/$name"
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
        rm -rf "$dir"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"
        done
        rm -rf "$target/classes/META-INF"
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_dirs+=(-S "$dir/res")
    fi
    package=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$package" ] && [ "$package" != "com.velnelin.app" ] && packages+=("$package")
done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)

aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -I "$framework" \
    -S src/main/res "${res_dirs[@]}" \
    --extra-packages "$extra" \
    -J "$target/generated-sources/aapt" \
    -F "$target/resources.ap_"
