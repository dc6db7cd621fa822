#!/usr/bin/env bash
# Unpacks the AAR dependencies, puts their classes on the main (or test) class path, and runs
# aapt over the app's and the libraries' resources: R classes for the app and each library
# package, and target/resources.ap_ for Robolectric.
# Arguments: the build directory, the framework-res.apk to link against.
set -euo pipefail
target=$1
framework=$2
base=$(cd "$target/.." && pwd)
aars=$target/aar
mkdir -p "$aars" "$target/classes" "$target/test-classes"

unpack() { # aar file, classes directory
    local dir=$aars/$(basename "$1" .aar)
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -qo "$1" -d "$dir"
        if [ -d "$dir/res" ]; then
            find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
                -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
                -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
                -e 's#<attr format="[^"]*" (name="android:)#<attr \1#g' {} +
            find "$dir/res" -name '*.xml' -not -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
        fi
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        # 11: the jar has no META-INF to leave out
        [ ! -f "$jar" ] || unzip -qo "$jar" -x 'META-INF/*' -d "$2" 2> /dev/null || [ $? -eq 11 ]
    done
    echo "$dir"
}

main=$(tr ':' '\n' < "$target/aar-main.txt" | grep . || true)
res_args=() packages=()
for aar in $main; do
    dir=$(unpack "$aar" "$target/classes")
    if [ -d "$dir/res" ] && [ -f "$dir/R.txt" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
for aar in $(tr ':' '\n' < "$target/aar-test.txt" | grep . || true); do
    case " $main " in *" $aar "*) ;; *) unpack "$aar" "$target/test-classes" > /dev/null ;; esac
done

gen=$target/generated-sources/r
rm -rf "$gen" && mkdir -p "$gen"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
    -A "$base/src/main/assets" -I "$framework" --extra-packages "$extra" \
    -J "$gen" -F "$target/resources.ap_"
