// Stand-in for the UMP form description of a server response.
package consent;

public final class FormInfo {
    public final String formSource;
    public final String formData;

    public FormInfo(String formSource, String formData) {
        this.formSource = formSource;
        this.formData = formData;
    }
}
