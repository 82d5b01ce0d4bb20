#!/usr/bin/env bash
# Run by the build (pom.xml): unpacks every AAR that Maven copied, puts its classes on the class
# path (target/classes; androidx.test's into target/test-classes), and runs Debian's aapt for R.java
# of the app and of every AAR that has resources (--extra-packages) and for the resource package that
# Robolectric loads.
# Arguments: the AARs' folder, the folder for R.java, the resource package to write,
# framework-res.apk, the classes folder, the test classes folder.
set -euo pipefail
aars=$1; gen=$2; apk=$3; framework=$4; classes=$5; test_classes=$6
cd "$(dirname "$0")/.."
mkdir -p "$gen" "$classes" "$test_classes"
res_args=(-S src/main/res)
# the maker's library reads its own layouts and values through com.pelvotia.anlib.R
packages=(com.pelvotia.anlib)
for aar in "$aars"/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    case $(basename "$dir") in
        androidx.test.*|androidx.tracing.*) out=$test_classes ;;
        *) out=$classes ;;
    esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        # code 11: a jar that holds nothing but META-INF
        [ ! -f "$jar" ] || unzip -q -o "$jar" -x 'META-INF/*' -d "$out" || [ $? -eq 11 ]
    done
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    # androidx's resources clash with the support library's; only its classes are used
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && [[ $package != androidx.* ]]; then
        res_args+=(-S "$dir/res")
        packages+=("$package")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml "${res_args[@]}" \
    -I "$framework" -J "$gen" -F "$apk" \
    ${extra:+--extra-packages "$extra"}
