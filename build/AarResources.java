/*
 * Prepares an Android project for a plain JVM build. Each AAR in the first folder is unpacked into
 * a folder beside it, and the jars it holds are unpacked into the shared classes folder. Each
 * AAR's res folder is added to a single aapt command, which writes R sources under
 * target/generated-sources/r and a resource package at target/resources.ap_. The command list
 * grows while the AARs are walked, so the walk must finish before aapt starts. The package names
 * collected during the walk become --extra-packages, so an R class is made for each library as
 * well.
 */
import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step, run by the pom with: AAR folder, classes folder, target folder. Puts every AAR's
 * classes where javac and surefire see them, makes R for the app and the AARs with Debian's aapt,
 * and writes the test_config.properties by which Robolectric finds the app.
 */
public class AarResources {
    public static void main(String[] args) throws Exception {
        // Arguments are positional and all three are required; with fewer, this line throws
        // ArrayIndexOutOfBoundsException.
        Path aars = Paths.get(args[0]), classes = Paths.get(args[1]), target = Paths.get(args[2]);
        Path rDir = Files.createDirectories(target.resolve("generated-sources/r"));
        // The list is mutable because -S and --extra-packages entries are appended later. -f
        // overwrites earlier output, -m makes package directories under the -J folder, and
        // --auto-add-overlay lets later -S folders add resources that the app's own res lacks.
        List<String> command = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res",
                "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-J", rDir.toString(), "-F", target.resolve("resources.ap_").toString()));
        List<String> packages = new ArrayList<>();
        try (DirectoryStream<Path> files = Files.newDirectoryStream(aars, "*.aar")) {
            for (Path aar : files) {
                // replace removes every ".aar" in the name, not only the suffix; for example,
                // lib-1.0.aar unpacks into lib-1.0.
                Path dir = aars.resolve(aar.getFileName().toString().replace(".aar", ""));
                unzip(aar, dir);
                // classes.jar comes first, then any jars under libs; a listed jar that does not
                // exist is skipped below.
                List<Path> jars = new ArrayList<>(List.of(dir.resolve("classes.jar")));
                if (Files.isDirectory(dir.resolve("libs"))) {
                    try (Stream<Path> libs = Files.list(dir.resolve("libs"))) {
                        libs.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
                    }
                }
                for (Path jar : jars) {
                    if (Files.exists(jar)) {
                        // Every AAR unpacks into the same classes folder, so a class present in
                        // two of them ends up as whichever copy was unpacked last.
                        unzip(jar, classes);
                    }
                }
                Path res = dir.resolve("res");
                if (Files.isDirectory(res)) {
                    // Debian's aapt rejects the <id name="x"/> shorthand.
                    try (Stream<Path> xmls = Files.walk(res)) {
                        for (Path xml : (Iterable<Path>) xmls.filter(p -> p.toString().endsWith(".xml"))::iterator) {
                            String text = Files.readString(xml);
                            // Each file is rewritten in place; for example, <id name="foo" />
                            // becomes <item type="id" name="foo"/>. Files without the shorthand
                            // are written back unchanged.
                            Files.writeString(xml, text.replaceAll("<id name=\"([^\"]*)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>"));
                        }
                    }
                    command.add("-S");
                    command.add(res.toString());
                    // Only AARs with a res folder add a package, and their manifest must exist or
                    // readString throws. Only the first package attribute found is used.
                    Matcher matcher = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
                    if (matcher.find()) {
                        packages.add(matcher.group(1));
                    }
                }
            }
        }
        command.add("--extra-packages");
        // Packages are joined with colons; for example, a and b give a:b.
        command.add(String.join(":", packages));
        // inheritIO puts aapt's output in the build log, and a nonzero exit fails the build with
        // the full command in the message.
        if (new ProcessBuilder(command).inheritIO().start().waitFor() != 0) {
            throw new IllegalStateException("aapt failed: " + command);
        }
        Path base = Paths.get("").toAbsolutePath();
        Files.createDirectories(classes.resolve("com/android/tools"));
        Files.writeString(classes.resolve("com/android/tools/test_config.properties"),
                "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml")
                        + "\nandroid_merged_assets=" + base.resolve("src/main/assets")
                        + "\nandroid_resource_apk=" + target.resolve("resources.ap_").toAbsolutePath()
                        + "\nandroid_custom_package=com.prineno.tst_nw2\n");
    }

    private static void unzip(Path zip, Path to) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                // Directories are skipped because each file's parent is created on demand.
                // META-INF entries and module-info.class are dropped, so signatures and module
                // descriptors never reach the merged classes folder.
                if (entry.isDirectory() || entry.getName().startsWith("META-INF") || entry.getName().endsWith("module-info.class")) {
                    continue;
                }
                Path out = to.resolve(entry.getName());
                Files.createDirectories(out.getParent());
                // REPLACE_EXISTING lets reruns and overlapping jars overwrite earlier files; copy
                // reads only the current entry from the zip stream.
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
