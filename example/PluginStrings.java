// A caller of the two string tables, as plugin code compiles against them: prints a few ids of each, in hex.
// Run after `mvn -B package`: java -cp target/classes example/PluginStrings.java
import com.lt.plugin.ht.R;

public class PluginStrings {
    public static void main(String[] args) {
        // The ht ids come through the imported R, while the imei ids need the fully qualified
        // name, because both classes are called R and only one can be imported.
        print("ht", "p_ht_appkey", R.string.p_ht_appkey);
        print("ht", "push_cat_head", R.string.push_cat_head);
        print("ht", "hms_push_channel", R.string.hms_push_channel);
        print("imei", "plugin_imei_f", com.lt.plugin.imei.R.string.plugin_imei_f);
        print("imei", "plugin_go_setting", com.lt.plugin.imei.R.string.plugin_go_setting);
    }

    private static void print(String plugin, String name, int id) {
        // The plugin name is padded to 5 characters, the field name to 18, and the id is shown as
        // 8 zero-padded hex digits, so an id of 255 prints as 0x000000ff.
        System.out.printf("%-5s R.string.%-18s 0x%08x%n", plugin, name, id);
    }
}
