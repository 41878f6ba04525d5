package unnamed;

/**
 * Run-time switches PaymentActivity reads. Nothing in this build asks for the pay screen to wait
 * before it calls the payment channel, so needsDelay() answers no.
 */
public final class AppConfig {

    private AppConfig() {
    }

    public static boolean needsDelay() {
        return false;
    }
}
