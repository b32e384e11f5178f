/*
 * Command-line entry point: "generate <id> [path]" draws a tag image through Generator, and
 * "extract <path>" reads an ID back through ExtractorPrepare. Anything else prints usage text.
 * Command names are matched ignoring case.
 */
package me.jalvotra.taggen;

public class TagGen {

    /**
     * Extract tag - UTG extract <path>.
     * Generate tag - UTG generate <code> <path>.
     */
    public static void main(String args[]) throws Exception {
        if (args == null || args.length == 0 || args[0].equalsIgnoreCase("help")) {
            Logger.log("Use generate/extract command!");
            return;
        }
        if (args[0].equalsIgnoreCase("generate")) {
            if (args.length == 2 || args.length == 3) {
                generate(args);
                // This message prints even when saving failed, since save logs errors instead of
                // throwing.
                Logger.log("Tag png generated successfully!");
            } else {
                Logger.log("Use generate command with <id> or <id> and <path> argument");
                return;
            }
        } else if (args[0].equalsIgnoreCase("extract")) {
            if (args.length == 2) {
                extract(args);
                Logger.log("Tag code extracted successfully!");
            } else {
                Logger.log("Use extract command with < file path> argument");
                return;
            }
        } else {
            Logger.log("Invalid command. Use help to see list of available commands.");
        }
    }

    public static void generate(String[] args) {
        // A non-numeric id makes Integer.parseInt throw NumberFormatException, which propagates
        // out of main.
        Generator generator = new Generator(Integer.parseInt(args[1]));
        // Without a third argument, the image goes to Generator's default, out.png.
        if (args.length == 3) {
            generator.setFileName(args[2]);
        }
        generator.generate();
        generator.save();
    }

    public static void extract(String[] args) {
        ExtractorPrepare extractor = new ExtractorPrepare(args[1]);
        // checkPath exits the process when the file is missing, so extract runs only on an
        // existing path.
        extractor.checkPath();
        extractor.extract();
        extractor.write();
    }

}
