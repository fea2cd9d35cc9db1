#!/usr/bin/env bash
# Starts the program on its host, Robolectric: backend stand-in up, App created from the manifest,
# launcher activity launched; prints what shows and saves it as target/screen.png (README, "Start").
# Optional argument: how many seconds to let the program run (default 8).
cd "$(dirname "$0")"
exec mvn -B -q test -Dtest=ProgramStart -Dsurefire.failIfNoSpecifiedTests=false -Dudiao.seconds="${1:-8}"
