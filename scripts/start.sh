#!/bin/bash
# Starts the program under Robolectric (its host) from the manifest's launcher activity and saves
# a PNG of the screen it shows to target/screen.png (or to the path given as $1).
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res
fi
png=$(realpath -m "${1:-target/screen.png}")
mvn -B -q test -Dtest=ProgramStart -Dsurefire.failIfNoSpecifiedTests=false -Dstart.png="$png"
