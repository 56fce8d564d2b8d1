#!/bin/bash
# Copies src/main/java to target/src-main, leaving out the files named in the pom's build.excluded
# property (paths separated by commas and white space, below src/main/java): the first-commit files that don't compile yet.
set -e
rm -rf target/src-main; mkdir -p target/src-main
cp -r src/main/java/. target/src-main/
for f in $(echo "$1" | tr ',' ' '); do rm -rf "target/src-main/$f"; done
exit 0
