#!/usr/bin/env bash
# Start the app: the replacement backend on a free local port, the app pointed at it, the launcher under
# Robolectric; prints what each screen shows and saves PNGs in target/screens/ (native graphics on x86_64).
set -euo pipefail
cd "$(dirname "$0")"
graphics=""
if [ "$(uname -m)" = "x86_64" ]; then graphics="-Drobolectric.graphicsMode=NATIVE"; fi
mvn -B -ntp test -Dtest=AppHost -Dhost.argLine="$graphics" -Dsurefire.failIfNoSpecifiedTests=false
