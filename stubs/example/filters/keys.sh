#!/usr/bin/env bash
# Writes the filter server's TLS key for filters.example (target/filters-keystore.p12) and a trust
# store holding only its certificate (target/filters-truststore.p12), which the test and start
# runs trust.
set -euo pipefail
cd target
[ -f filters-truststore.p12 ] && exit 0
rm -f filters-keystore.p12 filters.crt
keytool -genkeypair -keystore filters-keystore.p12 -storetype PKCS12 -storepass dorbenix \
  -alias filters -keyalg RSA -keysize 2048 -validity 3650 \
  -dname CN=filters.example -ext SAN=dns:filters.example
keytool -exportcert -keystore filters-keystore.p12 -storepass dorbenix -alias filters -file filters.crt
keytool -importcert -noprompt -keystore filters-truststore.p12 -storetype PKCS12 -storepass dorbenix \
  -alias filters -file filters.crt
