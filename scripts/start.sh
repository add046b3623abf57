#!/usr/bin/env bash
# The start: builds the app and runs it under Robolectric from its manifest (App, then the launcher activity),
# through the EULA, the welcome screen and the sign-in with the stand-in's user, to MainActivity's first tab.
# The stand-in server (stubs/server/main.py, 127.0.0.1:8089) is started by the run unless one is listening.
# What the app shows: its log in target/start/start.log, the first tab in target/start/first-tab.png.
set -euo pipefail
cd "$(dirname "$0")/.."
mkdir -p target/start
if mvn -B test -Dtest=StartJourneyTest -Drobolectric.logging=stdout > target/start/start.log 2>&1; then
  echo "The app reached MainActivity's first tab: log target/start/start.log, screen target/start/first-tab.png"
else
  tail -40 target/start/start.log
  exit 1
fi
