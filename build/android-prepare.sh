#!/bin/bash
# Build step (run by Maven in generate-sources): puts the classes of each AAR on the class path
# (Maven can't) and makes R.java and resources.ap_ with Debian's aapt, then tells Robolectric
# where the resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aars $T/classes $T/test-classes/com/android/tools $T/generated-sources/r

unpack() { # aar, destination of its classes
    local aar=$1 dest=$2 dir=$T/aars/$(basename "$1" .aar)
    if [ ! -f "$dir/.done" ]; then
        rm -rf "$dir"; mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        if [ -d "$dir/res/values" ]; then
            sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' "$dir"/res/values/*.xml
        fi
        touch "$dir/.done"
    fi
    for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
        if [ -f "$j" ]; then
            unzip -q -o "$j" -d "$dest" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]
        fi
    done
}

RES=(-S src/main/res)
PKGS=()
IFS=: read -ra MAIN <<< "$(cat $T/aars.txt)"
for a in "${MAIN[@]}"; do
    [ -n "$a" ] || continue
    unpack "$a" $T/classes
    d=$T/aars/$(basename "$a" .aar)
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        RES+=(-S "$d/res")
        PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done
IFS=: read -ra ALL <<< "$(cat $T/test-aars.txt)"
for a in "${ALL[@]}"; do
    [ -n "$a" ] || continue
    case ":$(cat $T/aars.txt):" in *":$a:"*) continue;; esac
    unpack "$a" $T/test-classes
done

EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I $FW "${RES[@]}" -A src/main/assets \
    -m -J $T/generated-sources/r --extra-packages "$EXTRA" -F $T/resources.ap_

echo "android_resource_apk=$(pwd)/$T/resources.ap_" > $T/test-classes/com/android/tools/test_config.properties
echo "android_custom_package=com.torvavo.flashcards" >> $T/test-classes/com/android/tools/test_config.properties
echo "$(cat $T/jars.txt):$(pwd)/$T/classes" > $T/cp.txt
