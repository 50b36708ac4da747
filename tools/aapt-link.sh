#!/bin/bash
# usage: aapt-link.sh <aar-dir> <target-dir>
set -euo pipefail
AAR=$1; T=$2; B=$(cd "$(dirname "$0")/.." && pwd)
FW=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r" "$T/test-classes/com/android/tools"
S_ARGS=(-S "$B/src/main/res"); PKGS=()
ORDER=${AAR_ORDER:-$B/tools/aar-order.txt}
RES=$T/aar-res   # filtered copies of the AARs' res/
rm -rf "$RES"; python3 "$B/tools/res-filter.py" "$AAR" "$RES" ${RES_FILTER_ARGS---strip-lstar --max-api 29}
for d in $( [ -f "$ORDER" ] && sed "s|^|$AAR/|" "$ORDER" || ls -d "$AAR"/*/ ); do
  d=${d%/}; [ -d "$d" ] || continue
  grep -qx "$(basename "$d")" "$AAR/.test-only" 2>/dev/null && continue
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then S_ARGS+=(-S "$RES/$(basename "$d")/res"); fi
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && PKGS+=("$p")
  fi
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | grep -vx 'de.elridor' | paste -sd: -)
set -x
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$B/src/main/AndroidManifest.xml" "${S_ARGS[@]}" -I "$FW" \
  -J "$T/generated-sources/r" --output-text-symbols "$T" \
  -F "$T/resources.ap_" ${AAPT_EXTRA:-}
set +x
python3 "$B/tools/gen-lib-r.py" "$T/R.txt" "$AAR" "$T/generated-sources/r" de.elridor
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$T/resources.ap_
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_custom_package=de.elridor
android_merged_assets=$T/merged-assets
P
mkdir -p "$T/merged-assets"
