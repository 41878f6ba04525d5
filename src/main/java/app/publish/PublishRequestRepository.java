/*
 * Combines the two DAOs so that each PublishRequest carries its image records in imageInfoMap,
 * keyed by local image URI string in the order the rows were read. Loading reads the request row
 * first, then attaches its images. Saving writes the request and then each image. Deleting removes
 * request rows before image rows.
 */
package app.publish;

import com.quaronia.main.publish.bean.PublishImage;
import com.quaronia.main.publish.bean.PublishRequest;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

/**
 * @description: 与发帖请求信息相关的操作
 *
 **/

public class PublishRequestRepository {
    private PublishRequestDao requestDao;
    private PublishImageDao imageInfoDao;

    public PublishRequestRepository() {
        this.requestDao = new PublishRequestDao();
        this.imageInfoDao = new PublishImageDao();
    }


    /**
     * 通过uuid取得发帖请求信息
     *
     * @param uuid 发帖请求的唯一标识
     * @return 发帖请求信息
     */
    public PublishRequest loadRequest(String uuid) {
        // UUID.fromString throws on a null or malformed string, so only well-formed ids reach the
        // DAO.
        PublishRequest request = requestDao.loadRequest(UUID.fromString(uuid));
        if (request == null) {
            return null;
        }
        // 读取对应图片信息
        List<PublishImage> infos = imageInfoDao.listImageInfos(request.id);
        // An unreadable image list makes the whole load return null, even though the request row
        // exists.
        if (infos == null) {
            return null;
        }
        // LinkedHashMap keeps query order; if two images share a URI string, the later row
        // replaces the earlier one.
        LinkedHashMap<String, PublishImage> map = new LinkedHashMap<>();
        for (PublishImage info : infos) {
            map.put(info.localImageUri.toString(), info);
        }
        request.imageInfoMap = map;
        return request;
    }


    /**
     * 得到所有的发帖请求的列表
     */
    public List<PublishRequest> listRequests() {
        // The DAO always returns a list, possibly partial, so iterating it needs no null check.
        List<PublishRequest> requests = this.requestDao.listRequests();
        // 读取对应图片信息
        Iterator<PublishRequest> iterator = requests.iterator();
        while (iterator.hasNext()) {
            PublishRequest request = iterator.next();
            List<PublishImage> infos = this.imageInfoDao.listImageInfos(request.id);
            // A request whose images could not be read is left out rather than resumed without them.
            if (infos == null) {
                iterator.remove();
                continue;
            }
            LinkedHashMap<String, PublishImage> map = new LinkedHashMap<>();
            for (PublishImage info : infos) {
                map.put(info.localImageUri.toString(), info);
            }
            request.imageInfoMap = map;
        }
        return requests;
    }

    /**
     * 删除某个发帖请求
     */
    public void deleteRequest(PublishRequest request) {
        this.requestDao.deleteRequest(request);
        // The request row goes first, then every image row whose uuid equals request.id.
        this.imageInfoDao.deleteImageInfosByRequest(request.id);
    }


    /**
     * 删除所有的发帖请求
     */
    public void deleteAllRequests() {
        this.requestDao.deleteAllRequests();
        this.imageInfoDao.deleteAllImageInfos();
    }


    /**
     * 保存发帖请求及其图片的信息
     */
    public void saveRequest(PublishRequest request) {
        this.requestDao.saveRequest(request);
        // imageInfoMap must be non-null; each image is upserted under its own uuid field rather
        // than request.id.
        for (PublishImage info : request.imageInfoMap.values()) {
            this.imageInfoDao.saveImageInfo(info);
        }
    }

}
