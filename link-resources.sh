#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin) in generate-sources. Unpacks the AARs that the dependency plugin
# copied to target/aar, puts their classes on the class paths, and links the app's resources with
# every library's in one aapt run: R.java for each package and the resource APK Robolectric reads.
# Usage: bash link-resources.sh <framework-res.apk>
set -euo pipefail
framework=$1
out=target
rm -rf "$out/aar/unpacked"
mkdir -p "$out/classes" "$out/test-classes" "$out/generated-sources/r"
res=()
packages=()
for aar in "$out"/aar/main/*.aar; do
    dir="$out/aar/unpacked/$(basename "$aar" .aar)"
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -qo "$dir/classes.jar" -d "$out/classes"
    fi
    if [ -d "$dir/res" ]; then
        # aapt 1 takes ids in values only in the form <item type="id" name="x"/>.
        find "$dir/res" -path '*/values*' -name '*.xml' -exec \
            sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' {} +
        res+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
# Robolectric's own AARs (androidx.test) go on the test class path.
for aar in "$out"/aar/test/*.aar; do
    dir="$out/aar/unpacked/$(basename "$aar" .aar)"
    mkdir -p "$dir"
    unzip -qo "$aar" classes.jar -d "$dir"
    unzip -qo "$dir/classes.jar" -d "$out/test-classes"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
    -S src/main/res "${res[@]}" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$out/generated-sources/r" -F "$out/resources.apk"
