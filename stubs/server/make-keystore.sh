#!/bin/sh
# Stand-in backend for the tests and the start (stubs/server): the real backend can't be had.
# Makes the stand-in backend's TLS key and self-signed certificate (stubserver.p12, PKCS12, password
# "stubserver"), which StubServer both serves with and trusts. It was run once and its output is
# committed; run it again (from the repository root) only when the app calls a new https host: the
# certificate must name every https host the app calls, because a wildcard covers one label only.
set -eu
cd "$(dirname "$0")/../.."
OUT=stubs/server/resources/com/jallano/users/stubserver/stubserver.p12

# every https host named in the code, plus the http ones (in case one is switched to https)
HOSTS=$(grep -rhoE 'https?://[A-Za-z0-9.-]+' src/main/java 2>/dev/null \
  | sed -E 's#https?://##' | grep -vE '^[0-9.]+$' | grep '\.' | sort -u)
SAN="dns:localhost,ip:127.0.0.1,ip:203.0.113.10,dns:*.example,dns:*.qq.com,dns:*.weixin.qq.com"
SAN="$SAN,dns:*.baidu.com,dns:*.bdstatic.com,dns:*.yiketianqi.com,dns:*.tianqiapi.com"
for h in $HOSTS; do SAN="$SAN,dns:$h"; done

rm -f "$OUT"
keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 36500 \
  -dname "CN=stub server, O=stand-in backend for tests" -ext "SAN=$SAN" \
  -storetype PKCS12 -keystore "$OUT" -storepass stubserver -keypass stubserver
echo "wrote $OUT with SAN=$SAN"
