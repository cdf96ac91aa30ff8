#!/bin/sh
# Staged compile: links each source listed in build/sources.txt (and in an optional extra list,
# given as the second argument) into $1/staged/main or $1/staged/test, which the compilers read.
# A line names a file or a folder, relative to the project root; blank lines and # comments are skipped.
set -e
T=$1
rm -rf $T/staged && mkdir -p $T/staged/main $T/staged/test
for list in build/sources.txt $2; do
  [ -f "$list" ] || continue
  sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$list" | grep -v '^$' | while read -r entry; do
    find "$entry" -type f \( -name '*.kt' -o -name '*.java' \) | while read -r f; do
      case "$f" in
        src/main/java/*) d=$T/staged/main/${f#src/main/java/} ;;
        src/test/java/*) d=$T/staged/test/${f#src/test/java/} ;;
        *) echo "stage.sh: $f is outside src/main/java and src/test/java" >&2; exit 1 ;;
      esac
      mkdir -p "$(dirname "$d")" && ln -sf "$PWD/$f" "$d"
    done
  done
done
