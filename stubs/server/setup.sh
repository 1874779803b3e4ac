#!/usr/bin/env bash
# Build step for the server stand-in: a self-signed certificate for every *.example name the app
# uses, a Java trust store that trusts it, and a hosts file that maps those names to this machine
# (127.0.0.1 unless another loopback address is given); installs its npm packages (socket.io) when missing.
set -euo pipefail
out=${1:?usage: setup.sh OUTPUT_FOLDER [ADDRESS]}
address=${2:-127.0.0.1}
names="app.example api.example api-host.example app-backend.example games.example gifts.example media.example media-host.example policies.example store-backend.example updates.example"
mkdir -p "$out"
here=$(cd "$(dirname "$0")" && pwd)
[ -d "$here/node_modules/socket.io" ] || npm ci --prefix "$here" --silent --no-audit --no-fund
for n in $names; do echo "$address $n"; done > "$out/hosts"
[ -f "$out/truststore.jks" ] && exit 0
san=$(for n in $names; do printf 'DNS:%s,' "$n"; done)
openssl req -x509 -newkey rsa:2048 -nodes -days 3650 -subj /CN=app.example -addext "subjectAltName=${san%,}" \
  -keyout "$out/key.pem" -out "$out/cert.pem" 2>/dev/null
keytool -importcert -noprompt -alias roomly-stub -file "$out/cert.pem" -keystore "$out/truststore.jks" -storepass changeit >/dev/null
