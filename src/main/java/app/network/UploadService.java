/*
 * Declares the multipart upload endpoints with the same suspend convention as ApiService.
 * uploadFile sends a whole file with its type. uploadVideo sends one chunk per call, tagged with
 * its chunk number, extension and identifier. Each RequestBody becomes a named form field, and the
 * MultipartBody.Part carries its own name.
 */
package app.network;

import com.py.hquc.hiwallet.model.BaseResponse;
import com.py.hquc.hiwallet.model.FileChunkModel;

import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface UploadService {

    @POST("file/upload/uploadFile")
    @Multipart
    Object uploadFile(
            @Part MultipartBody.Part file,
            @Part("fileType") RequestBody fileType,
            Continuation<? super Response<BaseResponse<String>>> continuation
    );

    @POST("file/upload/uploadVideo")
    @Multipart
    Object uploadVideo(
            @Part("chunkNumber") RequestBody chunkNumber,
            @Part MultipartBody.Part file,
            @Part("fileExtension") RequestBody fileExtension,
            @Part("identifier") RequestBody identifier,
            Continuation<? super Response<BaseResponse<FileChunkModel>>> continuation
    );
}
