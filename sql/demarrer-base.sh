#!/usr/bin/env bash
# Demarre PostgreSQL sur cette machine (le cluster 15/main de Debian) et charge la base
# projetlicence du serveur (sql/projetlicence.sql). A lancer en root depuis n'importe ou.
set -euo pipefail
cd "$(dirname "$0")/.."

if ! command -v pg_ctlcluster >/dev/null || [ ! -d /etc/postgresql/15/main ]; then
	apt-get update
	DEBIAN_FRONTEND=noninteractive apt-get install -y postgresql-15
fi
pg_ctlcluster 15 main status >/dev/null || pg_ctlcluster 15 main start
su postgres -c "psql -q -v ON_ERROR_STOP=1" < sql/projetlicence.sql
