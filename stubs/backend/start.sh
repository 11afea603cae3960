#!/usr/bin/env bash
# Starts the stand-in for the app's backend servers (server.js beside this file) on port
# BACKEND_PORT (8877), on a PostgreSQL cluster of its own on 127.0.0.1:PG_PORT (8878), and returns
# once the server answers. Installs what is missing first: PostgreSQL from Debian, Node.js when
# there is none, and the npm packages of package-lock.json. Does nothing when the server already
# answers, so it can run any number of times.
# State (database cluster, uploads, logs) lives in BACKEND_STATE (/var/tmp/app-backend); the
# server's log is $BACKEND_STATE/server.log and its process id is in $BACKEND_STATE/server.pid.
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

answers() {
    node -e "fetch('http://127.0.0.1:$BACKEND_PORT/parse/health').then(r => process.exit(r.ok ? 0 : 1), () => process.exit(1))" 2>/dev/null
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
