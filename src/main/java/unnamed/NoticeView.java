package unnamed;

/**
 * A view of one tribe notice.
 */
public interface NoticeView {

    void setData(TribeNotice data);

    void setListener(NoticeListener listener);
}
