#!/usr/bin/env python3
# Builds the bundled database LocalData.sqlite from LocalData.sql (next to this file).
# Usage: python3 src/main/sql/build_db.py <out.sqlite>
import os
import sqlite3
import sys

if len(sys.argv) != 2:
	sys.exit("usage: build_db.py <out.sqlite>")

out = sys.argv[1]
sql = os.path.join(os.path.dirname(os.path.abspath(__file__)), "LocalData.sql")

if os.path.dirname(out):
	os.makedirs(os.path.dirname(out), exist_ok=True)
tmp = "%s.%d" % (out, os.getpid())

with open(sql, encoding="utf-8") as f:
	script = f.read()

db = sqlite3.connect(tmp)
db.executescript(script)
db.commit()
db.close()
os.replace(tmp, out)
