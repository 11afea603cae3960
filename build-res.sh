#!/usr/bin/env bash
# Resource build: Debian's aapt makes R for the app and each library with resources, and the
# resources apk that Robolectric reads (through com/android/tools/test_config.properties).
# Usage: build-res.sh <maven target dir>
set -euo pipefail
cd "$(dirname "$0")"
target=$(realpath "$1")
framework=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f "$framework" ]; then
    apt-get update -qq && apt-get install -y -qq aapt android-framework-res >/dev/null
fi
# Each aar's classes go onto the classpath (androidx.test's monitor onto the tests' alone).
args=()
for aar in "$target"/aars/*.aar; do
    dir=${aar%.aar}
    [ -d "$dir" ] || python3 -m zipfile -e "$aar" "$dir"
    case "$dir" in */monitor) classes=test-classes ;; *) classes=classes ;; esac
    mkdir -p "$target/$classes"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && python3 -m zipfile -e "$jar" "$target/$classes"
    done
    [ -d "$dir/res" ] && [ "$classes" = classes ] && args+=(-S "$dir/res")
done
mkdir -p "$target/generated-sources/r" "$target/classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
    -A src/main/assets -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
    --extra-packages androidx.appcompat:androidx.appcompat.resources:androidx.core:androidx.recyclerview:androidx.swiperefreshlayout:com.linearlistview
cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$(realpath src/main/AndroidManifest.xml)
android_resource_apk=$target/resources.ap_
android_custom_package=com.dorsatra.manager
PROPS
