/*
 * Names, locates, exposes and uploads photo files kept in the external photo directory named in
 * config. getPhotoPath only produces a generated name ending in .jpg. getPhotoFile and getPhotoUri
 * resolve that name inside the photo directory; getPhotoUri returns a content URI through a
 * FileProvider authority. uploadPhoto writes a compressed copy into a separate directory and posts
 * it as form data. It deletes both copies only when the server answers with a body of OK.
 * Directory errors and the upload failures caught below become ServiceException.
 */
package com.fenreren.btlm.service.impl;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.google.inject.Inject;
import com.fenreren.btlm.common.Identifiable;
import com.fenreren.btlm.common.Logger;
import com.fenreren.btlm.common.RequestExecutor;
import com.fenreren.btlm.android.util.AndroidUtil;
import com.fenreren.btlm.android.util.ImageUtil;
import com.fenreren.btlm.exception.ApiException;
import com.fenreren.btlm.exception.WrappedException;
import com.fenreren.btlm.model.dto.BtlmConfig;
import com.fenreren.btlm.model.dto.PhotoUploadResponse;
import com.fenreren.btlm.service.ConfigProvider;
import com.fenreren.btlm.service.PhotoFileService;
import com.fenreren.btlm.service.model.ServiceException;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class PhotoServiceImpl implements PhotoFileService {

    @Inject
    private Identifiable fileNameGenerator;

    @Inject
    private ConfigProvider configService;

    @Inject
    private RequestExecutor httpClient;

    private String getPhotoDir() {
        BtlmConfig config = configService.getConfig();
        return config.getPhotoDir();
    }

    @Override
    public String getPhotoPath() {
        // Returns a bare file name, not a full path. Callers pass it back to getPhotoFile,
        // getPhotoUri or uploadPhoto, which join it to the photo directory.
        String fileName = fileNameGenerator.getIdentifier();
        return fileName + ".jpg";
    }

    public File getPhotoFile(String photoPath) throws ServiceException {
        try {
            // Creates the directory if it is absent; an ApiException from that step is rethrown as
            // ServiceException.
            File photoDir = AndroidUtil.getOrCreateExternalDir(getPhotoDir());
            return new File(photoDir, photoPath);
        } catch (ApiException ex) {
            throw new ServiceException(ex);
        }

    }

    @Override
    public Uri getPhotoUri(String photoPath, Context ctx) throws ServiceException {

        // The authority string must match a FileProvider declared for the app, otherwise
        // getUriForFile throws.
        return FileProvider.getUriForFile(ctx, "com.fenreren.btlm.service.fileprovider",
            getPhotoFile(photoPath));

    }

    @Override
    public PhotoUploadResponse uploadPhoto(String photoPath) throws ServiceException {

        try {
            Logger.logInfo("com.fenreren.btlm.service.impl.PhotoServiceImpl", "uploadPhoto - Begin, photo file: %s", photoPath);
            PhotoUploadResponse response = new PhotoUploadResponse();

            BtlmConfig config = configService.getConfig();
            File photoDir = AndroidUtil.getOrCreateExternalDir(config.getPhotoDir());
            File compressedPhotoDir = AndroidUtil.getOrCreateExternalDir(config.getCompressedPhotoDir());
            File file = new File(photoDir, photoPath);
            if (!file.exists()) {
                // A missing source file stops the upload before any compression or network work.
                throw new ServiceException("Photo does not exists, photo: "+file);
            }

            File compressedFile = new File(compressedPhotoDir, photoPath);
            // An earlier compressed copy with the same name is removed first, so compression
            // writes a fresh file. If it cannot be deleted, the upload is aborted.
            if (compressedFile.exists()) {
                boolean deleted = compressedFile.delete();
                if (!deleted) {
                    throw new ServiceException("Coudnt delete existent compressed file");
                }
            }

            ImageUtil.compressImageFile(file, compressedFile, 95, 1024, 768);

            Logger.logInfo("com.fenreren.btlm.service.impl.PhotoServiceImpl", "uploadPhoto - photo successfuly compressed: %s",
                compressedFile.getAbsolutePath());

            Map<String, Object> formData = new HashMap<String, Object>();

            // The map key "file" is the form field name the compressed file is posted under.
            org.springframework.core.io.FileSystemResource currentPhoto = new org.springframework.core.io.FileSystemResource(compressedFile);
            formData.put("file", currentPhoto);

            String strResponse = httpClient.postForString(config.getPhotoUploadServiceUrl(), formData);
            response.setRawResponse(strResponse);

            // The reply is treated as plain text. It is trimmed and then compared ignoring case,
            // so " ok " counts as success, while any other body, including an empty one, is a
            // failure.
            String responseStatusText = org.apache.commons.lang3.StringUtils.trim(strResponse);
            if (org.apache.commons.lang3.StringUtils.isBlank(responseStatusText)
                || !"OK".equalsIgnoreCase(responseStatusText)) {
                response.setOperationSuccess(false);
            } else {
                response.setOperationSuccess(true);
                // Both copies are deleted only after a successful upload. On failure they stay in
                // place, so the same photoPath can be uploaded again.
                compressedFile.delete();
                file.delete();
            }

            Logger.logInfo("com.fenreren.btlm.service.impl.PhotoServiceImpl", "uploadPhoto - Upload finished");
            return response;

        } catch (WrappedException | ApiException ex) {
            Logger.logError("com.fenreren.btlm.service.impl.PhotoServiceImpl", "uploadPhoto", ex);
            throw new ServiceException(ex);
        }

    }

}
