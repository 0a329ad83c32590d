#!/usr/bin/env bash
# Fast iteration after one full `mvn -o test-compile` in this worktree (run from the worktree root).
# build/fast.sh main  FILE...   recompile changed main/stub sources (.java/.kt) into target/classes
# build/fast.sh test  FILE...   recompile changed test sources into target/test-classes
# build/fast.sh res             copy stubs/src/main/resources and src/test/resources into place (routes.txt, seed.txt, jobs.txt)
# build/fast.sh run   TestClass[#method]   run tests without compiling (surefire only)
# A change to res/ (layouts, values, public.xml) or to pom.xml needs the full build: ids shift.
set -euo pipefail
cd "$(git rev-parse --show-toplevel)"
[ -f target/cp.txt ] || mvn -o -q dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=test
CP="target/classes:$(cat target/cp.txt)"
M2=~/.m2/repository/org/jetbrains/kotlin
KV=2.4.21
kc() { # kotlinc with the embeddable compiler
  local KCP=$(ls $M2/kotlin-compiler-embeddable/$KV/*.jar $M2/kotlin-stdlib/$KV/kotlin-stdlib-$KV.jar $M2/kotlin-script-runtime/$KV/*.jar $M2/kotlin-reflect/*/kotlin-reflect-*.jar $M2/kotlin-daemon-embeddable/$KV/*.jar 2>/dev/null | tr '\n' ':')
  local EXTRA=$(find ~/.m2/repository/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm ~/.m2/repository/org/jetbrains/intellij/deps/trove4j ~/.m2/repository/org/jetbrains/annotations -name '*.jar' 2>/dev/null | tr '\n' ':')
  java -Xmx2g -cp "$KCP$EXTRA" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -nowarn -no-stdlib -no-reflect -jvm-target 17 -Xsuppress-version-warnings -Xnullability-annotations=@android.annotation:ignore "$@"
}
what=$1; shift
case "$what" in
  main|test)
    out=target/classes; [ "$what" = test ] && { out=target/test-classes; CP="target/test-classes:$CP"; }
    kts=(); javas=()
    for f in "$@"; do case "$f" in *.kt) kts+=("$f");; *.java) javas+=("$f");; esac; done
    if [ ${#kts[@]} -gt 0 ]; then kc -cp "$CP" -d "$out" "${kts[@]}" "${javas[@]}"; fi
    if [ ${#javas[@]} -gt 0 ]; then javac -nowarn -encoding UTF-8 -proc:none -parameters -cp "$out:$CP" -d "$out" "${javas[@]}" 2>&1 | grep -v '^Note:' || true; fi ;;
  res)
    cp -r stubs/src/main/resources/. target/classes/; cp -r src/test/resources/. target/test-classes/ 2>/dev/null || true ;;
  run)
    mvn -q surefire:test -DfailIfNoTests=false -Dsurefire.failIfNoSpecifiedTests=false -Dtest="$1" ;;
esac
