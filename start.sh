#!/usr/bin/env bash
# Builds the app, starts the replacement server (stubs/) on 127.0.0.1 as its own process, and
# launches the app under Robolectric from the manifest's launcher activity; prints the screen it
# reaches and, on linux x86_64, saves target/screen.png. Optional: PHONE=... PASSWORD=... to log in.
set -e
cd "$(dirname "$0")"
PORT=${PORT:-8090}
mvn -B -ntp -q test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
java -cp "target/classes:$(cat target/classpath.txt)" stubserver.ReplacementServer "$PORT" > target/server.log 2>&1 &
SERVER=$!
trap 'kill $SERVER 2>/dev/null' EXIT
for i in $(seq 50); do grep -q "replacement server" target/server.log && break; sleep 0.2; done
GRAPHICS=()
[ "$(uname -sm)" = "Linux x86_64" ] && GRAPHICS=(-Drobolectric.graphicsMode=NATIVE)
mvn -B -ntp -q surefire:test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false \
  -Dserver.url="http://127.0.0.1:$PORT/" ${PHONE:+-Dlogin.phone=$PHONE -Dlogin.password=$PASSWORD} "${GRAPHICS[@]}" \
  | grep -aoE "(SCREEN|TEXTS|PNG):.*" || true
echo "server log:"; cat target/server.log
