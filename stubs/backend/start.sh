#!/usr/bin/env bash
# Starts the stand-in for the app's backend servers (server.js beside this file) on port
# BACKEND_PORT (8877), on a PostgreSQL cluster of its own on 127.0.0.1:PG_PORT (8878), and returns
# once the server answers. Installs what is missing first: PostgreSQL and OpenSSL from Debian,
# Node.js when there is none, and the npm packages of package-lock.json. Does nothing when the
# server already answers (including CONNECT, for TLS), so it can run any number of times.
# State (database cluster, uploads, logs) lives in BACKEND_STATE (/var/tmp/app-backend); the
# server's log is $BACKEND_STATE/server.log and its process id is in $BACKEND_STATE/server.pid.
# Once, it makes in $BACKEND_STATE/tls a CA of its own, the server's certificate for the app's
# hosts that it serves over TLS, and truststore.p12 (PKCS12, password changeit) holding the CA,
# which the JVM reads through -Djavax.net.ssl.trustStore (pom.xml).
set -euo pipefail

here="$(cd "$(dirname "${BASH_SOURCE[0]}")" && pwd)"
export BACKEND_PORT="${BACKEND_PORT:-8877}"
export BACKEND_STATE="${BACKEND_STATE:-/var/tmp/app-backend}"
PG_PORT="${PG_PORT:-8878}"
PG_DATA="$BACKEND_STATE/pg"
export DATABASE_URI="postgres://postgres@127.0.0.1:$PG_PORT/appbackend"

say() { echo "backend stand-in: $*"; }

as_root() {
    if [ "$(id -u)" = 0 ]; then "$@"; else sudo "$@"; fi
}

# runs a PostgreSQL program as the postgres user (PostgreSQL won't run as root)
as_postgres() {
    if [ "$(id -u)" = 0 ]; then (cd / && runuser -u postgres -- "$@"); else "$@"; fi
}

apt_updated=
apt_install() {
    export DEBIAN_FRONTEND=noninteractive
    if ! as_root apt-get install -y -q "$@"; then
        [ -n "$apt_updated" ] && return 1
        as_root apt-get update -q
        apt_updated=1
        as_root apt-get install -y -q "$@"
    fi
}

# the server listens once Parse Server is up; a CONNECT answered shows that it serves TLS too
answers() {
    node -e "require('http').request({port: $BACKEND_PORT, method: 'CONNECT', path: 'parse.app-backend.example:443'})
        .on('connect', (r) => process.exit(r.statusCode === 200 ? 0 : 1)).on('error', () => process.exit(1)).end()" 2>/dev/null
}

command -v node >/dev/null && command -v npm >/dev/null || apt_install nodejs npm

if answers; then
    say "already answering on port $BACKEND_PORT"
    exit 0
fi

# PostgreSQL
pg_bin="$(ls -d /usr/lib/postgresql/*/bin 2>/dev/null | sort -V | tail -n 1)"
if [ -z "$pg_bin" ] || [ ! -x "$pg_bin/pg_ctl" ]; then
    say "installing PostgreSQL"
    apt_install postgresql
    pg_bin="$(ls -d /usr/lib/postgresql/*/bin | sort -V | tail -n 1)"
fi

mkdir -p "$BACKEND_STATE"
if [ ! -f "$PG_DATA/PG_VERSION" ]; then
    say "creating the database cluster in $PG_DATA"
    mkdir -p "$PG_DATA"
    [ "$(id -u)" = 0 ] && chown postgres:postgres "$PG_DATA"
    chmod 700 "$PG_DATA"
    as_postgres "$pg_bin/initdb" -D "$PG_DATA" -U postgres -A trust -E UTF8 --locale=C >/dev/null
fi
if ! "$pg_bin/pg_isready" -q -h 127.0.0.1 -p "$PG_PORT"; then
    say "starting PostgreSQL on port $PG_PORT"
    touch "$BACKEND_STATE/postgresql.log"
    [ "$(id -u)" = 0 ] && chown postgres:postgres "$BACKEND_STATE/postgresql.log"
    as_postgres "$pg_bin/pg_ctl" -D "$PG_DATA" -l "$BACKEND_STATE/postgresql.log" -w -t 60 \
        -o "-p $PG_PORT -c listen_addresses=127.0.0.1 -k $PG_DATA" start >/dev/null
fi
if [ -z "$("$pg_bin/psql" -h 127.0.0.1 -p "$PG_PORT" -U postgres -tAc "SELECT 1 FROM pg_database WHERE datname = 'appbackend'")" ]; then
    "$pg_bin/createdb" -h 127.0.0.1 -p "$PG_PORT" -U postgres appbackend
fi

# TLS: a CA and a certificate for the hosts served over https, and the CA in the JVM's trust store
tls="$BACKEND_STATE/tls"
if [ ! -f "$tls/truststore.p12" ]; then
    say "making the certificates in $tls"
    command -v openssl >/dev/null || apt_install openssl
    mkdir -p "$tls"
    openssl genpkey -quiet -algorithm RSA -out "$tls/ca-key.pem"
    openssl req -x509 -key "$tls/ca-key.pem" -days 3650 -subj "/CN=backend stand-in CA" \
        -addext basicConstraints=critical,CA:TRUE -addext keyUsage=critical,keyCertSign,cRLSign \
        -out "$tls/ca.pem"
    openssl genpkey -quiet -algorithm RSA -out "$tls/server-key.pem"
    openssl req -new -key "$tls/server-key.pem" -subj "/CN=parse.app-backend.example" -out "$tls/server.csr"
    cat >"$tls/server.ext" <<'EXT'
basicConstraints=CA:FALSE
extendedKeyUsage=serverAuth
subjectAltName=DNS:parse.app-backend.example,DNS:parse.store.example,DNS:rest.app-backend.example,DNS:upload.app-backend.example,DNS:cdn.app-backend.example,DNS:h5.app-backend.example
EXT
    openssl x509 -req -days 3650 -in "$tls/server.csr" -CA "$tls/ca.pem" -CAkey "$tls/ca-key.pem" \
        -CAcreateserial -extfile "$tls/server.ext" -out "$tls/server.pem"
    keytool -importcert -noprompt -alias backend-stand-in-ca -file "$tls/ca.pem" \
        -keystore "$tls/truststore.p12" -storetype PKCS12 -storepass changeit >/dev/null
fi

# npm packages, again whenever package-lock.json changed
cd "$here"
if [ ! -f node_modules/.package-lock.json ] || [ package-lock.json -nt node_modules/.package-lock.json ]; then
    say "installing npm packages"
    npm ci --no-audit --no-fund --loglevel=error
fi

say "starting the server on port $BACKEND_PORT (log: $BACKEND_STATE/server.log)"
nohup setsid node server.js >>"$BACKEND_STATE/server.log" 2>&1 </dev/null &
pid=$!
echo "$pid" >"$BACKEND_STATE/server.pid"
for _ in $(seq 1 60); do
    if answers; then
        say "answering on port $BACKEND_PORT"
        exit 0
    fi
    if ! kill -0 "$pid" 2>/dev/null; then
        break
    fi
    sleep 1
done
say "the server did not come up; the end of its log:"
tail -n 40 "$BACKEND_STATE/server.log" >&2
exit 1
