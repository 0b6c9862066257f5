// Build tool: rewrites an AAR built against the old Android support library to AndroidX, using the served
// jetifier-processor. Run by tools/resources.sh as: java -cp 'target/jetifier/*' tools/Jetify.java IN OUT
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.util.Collections;

/**
 * Builds a processor from the default configuration, then runs it once over a single
 * input-to-output file mapping taken from the two command-line arguments.
 */
public class Jetify {
    public static void main(String[] args) {
        Processor processor = Processor.Companion.createProcessor3(
                ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, true, null);
        // args[0] is the file read and args[1] the file written; with fewer than two arguments the
        // array access throws before the transform runs.
        processor.transform2(Collections.singleton(new FileMapping(new File(args[0]), new File(args[1]))), true, false);
    }
}
