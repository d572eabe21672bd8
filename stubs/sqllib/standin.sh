# Stand-in for the database manager's install: the shell functions that the stand-in programs in
# bin/ share. No real database: each database is a file NAME.db in $DB2_STANDIN_DIR, and a file
# NAME.inuse holds the process ID of the program creating it.
DIR=${DB2_STANDIN_DIR:-${TMPDIR:-/tmp}/db2standin}
mkdir -p "$DIR"

in_use() {
  [ -f "$DIR/$1.inuse" ] && kill -0 "$(cat "$DIR/$1.inuse")" 2>/dev/null
}

# create_db NAME: makes the database, which is in use for a few seconds; TERM ends it at once.
create_db() {
  if [ -f "$DIR/$1.db" ]; then
    echo "SQL1005N  The database alias \"$1\" already exists in either the local database directory or system database directory."
    exit 4
  fi
  echo "$1" > "$DIR/$1.db"
  echo $$ > "$DIR/$1.inuse"
  sleep "${DB2_STANDIN_SECONDS:-3}" &
  trap "kill \$! 2>/dev/null; rm -f '$DIR/$1.inuse'; exit 143" TERM
  wait $!
  rm -f "$DIR/$1.inuse"
}

# start_tool NAME ARGUMENTS: notes the start in started.log and stays up a few seconds.
start_tool() {
  echo "$*" >> "$DIR/started.log"
  sleep "${DB2_STANDIN_SECONDS:-3}"
}
