package effect;

import com.aliyun.svideosdk.common.struct.project.Source;

/**
 * A still image laid over an edited video (a sticker): the picture file it is drawn from. The
 * editor's paster manager takes what build() returns.
 */
public class EffectResource {
    private Source source;

    public EffectResource setSource(Source source) {
        this.source = source;
        return this;
    }

    public Source getSource() {
        return source;
    }

    public EffectResource build() {
        return this;
    }
}
