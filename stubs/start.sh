mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false && ls target/screens
