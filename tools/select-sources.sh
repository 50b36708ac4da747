#!/bin/bash
# usage: select-sources.sh <target-dir>
# Copies src/main/java into <target>/src-main, leaving out the files named in tools/left-out.txt
# (one path under src/main/java a line, then "#" and why), and prints the compiled count.
set -euo pipefail
T=$1; B=$(cd "$(dirname "$0")/.." && pwd)
FIRST=1685
OUT=$T/src-main
rm -rf "$OUT"; mkdir -p "$OUT"
LIST=$B/tools/left-out.txt
sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' "$LIST" | sort -u > "$T/left-out.paths"
(cd "$B/src/main/java" && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' | sort) > "$T/all.paths"
comm -23 "$T/all.paths" "$T/left-out.paths" > "$T/compiled.paths"
(cd "$B/src/main/java" && tar cf - -T "$T/compiled.paths") | (cd "$OUT" && tar xf -)
# Only first-commit files count; new files waiting on the list with a left-out class do not.
git -C "$B" ls-tree -r --name-only 3a0df80 -- src/main/java 2>/dev/null | sed 's|^src/main/java/||' | sort > "$T/first.paths" || true
[ -s "$T/first.paths" ] || cp "$T/all.paths" "$T/first.paths"
left=$(comm -12 "$T/all.paths" "$T/left-out.paths" | comm -12 - "$T/first.paths" | wc -l)
echo "first-commit files compiled: $((FIRST - left)) of $FIRST"
