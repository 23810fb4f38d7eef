#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that Maven copied out, puts the classes of the unpacked AARs on the class path and
# makes R for the app and every library package with Debian's aapt, packing the resources that
# Robolectric reads (target/resources.ap_).
set -euo pipefail
cd "$(dirname "$0")"
mkdir -p target/classes target/generated-sources/r
rm -rf target/aars
for file in target/aar-files/*.aar; do
    mkdir -p "target/aars/$(basename "$file" .aar)"
    unzip -qo "$file" -d "target/aars/$(basename "$file" .aar)"
done
res_args=(-S src/main/res)
packages=()
while IFS= read -r manifest; do
    aar=$(dirname "$manifest")
    for jar in "$aar/classes.jar" "$aar"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d target/classes
    done
    if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
        res_args+=(-S "$aar/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n 1)")
    fi
done < <(find target/aars -name AndroidManifest.xml | sort)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J target/generated-sources/r -F target/resources.ap_ --extra-packages "$extra"
