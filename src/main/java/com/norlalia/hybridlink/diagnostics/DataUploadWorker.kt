/*
 * Queues a one-time WorkManager job that posts a gzip-compressed text payload as a multipart file
 * upload, and reports its progress as LiveData. uploadData compresses the text, stores it with the
 * file name and URL in the worker's input Data, and enqueues DataUploadWorkerImpl under a single
 * unique name. The worker validates that input, decompresses the payload, and on API 26 and later
 * first binds the whole process to a cellular network. It then performs a blocking OkHttp POST.
 * The worker's success, retry or failure, with the reason kept in output Data, is mapped back into
 * the caller's Result values by toResultLiveData.
 */
package com.norlalia.hybridlink.diagnostics

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.norlalia.hybridlink.logging.HLog
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InterruptedIOException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import kotlin.text.Charsets
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

object DataUploadWorker {
    private const val ERROR_TEMPLATE = "An error occurred while uploading:"
    private const val UNKNOWN_ERROR = "An unknown error occurred"
    /**
     * Unique work name shared by every upload, so at most one upload job exists at a time.
     */
    private const val DATA_UPLOAD_WORK = "data_upload_work_name"
    private const val KEY_DATA = "upload_data_key"
    private const val KEY_FILE_NAME = "upload_file_name_key"
    private const val KEY_DESTINATION_URL = "destination_url_key"
    private const val KEY_FAILURE_REASON = "failure_reason_key"

    /**
     * Returns a LiveData that emits null, Enqueued, Success carrying supportCode, or Failure with
     * a message. If building the input fails, it returns a one-shot LiveData that emits a single
     * Failure instead of enqueuing anything.
     */
    fun uploadData(context: Context, fileName: String, data: String, destinationURL: String, supportCode: Int): LiveData<Result?> {
        val workManager = WorkManager.getInstance(context)
        try {
            // Data.build() throws IllegalStateException when the serialized input exceeds
            // WorkManager's Data size limit, which is why the payload is compressed first and why
            // that exception is reported as "Data too large".
            val inputData: Data = Data.Builder().putString(KEY_FILE_NAME, fileName)
                .putByteArray(KEY_DATA, data.compress())
                .putString(KEY_DESTINATION_URL, destinationURL).build()

            val workRequest = OneTimeWorkRequestBuilder<DataUploadWorkerImpl>().setInputData(inputData).build()
            // REPLACE cancels any pending or running upload under the same name, so an earlier
            // caller's LiveData will see a cancelled state and emit Failure with the generic
            // message.
            workManager.enqueueUniqueWork(DATA_UPLOAD_WORK, ExistingWorkPolicy.REPLACE, workRequest)

            // Return a LiveData object that will emit the outcome of the WorkRequest
            return workManager.getWorkInfoByIdLiveData(workRequest.id).toResultLiveData(supportCode)
        }
        catch (ex: IllegalStateException) {
            val error = "Data too large: $ex"
            HLog.e(error)
            return liveData {
                emit(Result.Failure(error))
            }
        }
        catch (ex: IOException) {
            val error = "IOException: $ex"
            HLog.e(error)
            return liveData {
                emit(Result.Failure(error))
            }
        }
    }

    /**
     * The writer must be closed by use before toByteArray is read, since closing the GZIP stream
     * writes its trailer; reading earlier would give a truncated archive that decompress cannot
     * read.
     */
    private fun String.compress(): ByteArray {
        val bos = ByteArrayOutputStream()
        GZIPOutputStream(bos).bufferedWriter(Charsets.UTF_8).use { it.write(this) }
        return bos.toByteArray()
    }

    /**
     * Exact inverse of compress, using the same UTF-8 charset, so the worker receives the original
     * string.
     */
    private fun ByteArray.decompress(): String {
        return GZIPInputStream(inputStream()).bufferedReader(Charsets.UTF_8).use { it.readText() }
    }


    /**
     * Helper function to convert a LiveData<WorkInfo> object into a LiveData<Result> object.
     */
    private fun LiveData<WorkInfo?>.toResultLiveData(supportCode: Int): LiveData<Result?> {
        // Runs on every WorkInfo change, so one upload typically emits Enqueued one or more times
        // before a final Success or Failure.
        return map { workInfo ->
            if (workInfo == null) return@map null
            // Every state other than SUCCEEDED, ENQUEUED and RUNNING yields a Failure, including
            // BLOCKED. Only toFailure() writes KEY_FAILURE_REASON, so the other states fall
            // back to UNKNOWN_ERROR.
            when (workInfo.state) {
                WorkInfo.State.SUCCEEDED -> Result.Success(supportCode)
                WorkInfo.State.ENQUEUED, WorkInfo.State.RUNNING -> Result.Enqueued
                else -> {
                    val error = workInfo.outputData.getString(KEY_FAILURE_REASON)
                    return@map Result.Failure(error?:UNKNOWN_ERROR)
                }
            }
        }

    }


    /**
     * Worker that unzips the stored data and uploads it to the remote server over a cellular network.
     */

    class DataUploadWorkerImpl(private val context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

        /**
         * Runs on a WorkManager background thread and blocks for the network lookup and the HTTP
         * call. Whatever path is taken, the finally block clears the process network binding.
         */
        override fun doWork(): ListenableWorker.Result {
            val connectivityManager =
                context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            return try {
                // Validation returns early from inside the try, so the finally still runs; it also
                // makes the non-null assertions below hold.
                inputDataErrors?.let { return it }

                val zippedData: ByteArray = inputData.getByteArray(KEY_DATA)!!
                val data = zippedData.decompress()
                val fileName = inputData.getString(KEY_FILE_NAME)!!
                val destinationURL = inputData.getString(KEY_DESTINATION_URL)!!

                val auth = "YOUR_BASIC_AUTH_CREDENTIALS"

                // The gate matches getCellNetwork's use of the requestNetwork overload with a
                // timeout. Below API 26 the request goes over whatever default network the device
                // has.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val cellNetwork = getCellNetwork(connectivityManager)
                    if(cellNetwork != null) {
                        // Binds every socket the process opens, not just this request, to the
                        // cellular network until the finally resets it.
                        connectivityManager.bindProcessToNetwork(cellNetwork)
                    }
                    else {
                        return Result.retry()
                    }
                }

                // callTimeout caps the whole call at 10 seconds, in addition to the per-phase
                // connect, read and write limits.
                val client = OkHttpClient().newBuilder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .callTimeout(10, TimeUnit.SECONDS)
                    .build()

                val request = buildRequest("Basic $auth", fileName, data, destinationURL)

                val response = client.newCall(request).execute()
                HLog.e("Cell network acquired do response ${response.isSuccessful}")
                when {
                    response.isSuccessful -> {
                        response.close()
                        Result.success()
                    }
                    // Matches on the HTTP reason phrase, not the status code, so a 401 whose
                    // reason phrase is different or empty takes the generic failure branch.
                    response.message.contains("Unauthorized") -> {
                        response.close()
                        toFailure("$ERROR_TEMPLATE Request was unauthorized")
                    }
                    else -> {
                        response.close()
                        toFailure("$ERROR_TEMPLATE Request was unsuccessful")
                    }
                }

            } catch (e:UnknownHostException) {
                // DNS failures and timeouts, where InterruptedIOException covers socket timeouts,
                // ask WorkManager to retry with its backoff. Other I/O errors fail permanently.
                HLog.e("Retrying. Exception: $e")
                Result.retry()
            }
            catch (e: InterruptedIOException) {
                HLog.e("Retrying. Exception: $e")
                Result.retry()
            }
            catch (e: IOException) {
                // The catch order matters because UnknownHostException and InterruptedIOException
                // are IOException subclasses and must be caught first.
                toFailure("$ERROR_TEMPLATE $e")
            }
            catch (e: CancellationException) {
                // java.util.concurrent.CancellationException extends IllegalStateException, so it
                // has to come before the catch below to be handled here.
                toFailure("$ERROR_TEMPLATE $e")
            }
            catch (e: IllegalStateException) {
                toFailure("$ERROR_TEMPLATE $e")
            }
            finally {
                connectivityManager.bindProcessToNetwork(null)
            }
        }

        /**
         * Returns the first cellular network with internet capability, or null if none appears.
         * Waits at most the 5 second request timeout, with a 10 second latch limit as a backstop.
         */
        private fun getCellNetwork(connectivityManager: ConnectivityManager): Network? {
            var cellNetwork:Network? = null
            // Whichever callback fires first releases the wait. The latch also makes the callback
            // thread's write to cellNetwork visible to this thread after await.
            val latch = CountDownLatch(1)
            val request = NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()

            val networkCallback = object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    cellNetwork = network
                    latch.countDown()
                }
                override fun onLost(network: Network) {
                    // Called if the network connection is lost
                    cellNetwork = null
                    latch.countDown()
                }
                override fun onUnavailable() {
                    super.onUnavailable()
                    // Called if no cellular network became available in time
                    latch.countDown()
                }
            }

            connectivityManager.requestNetwork(request, networkCallback, 5000)
            // The return value of await is ignored, so if the latch times out, cellNetwork is
            // simply still null.
            latch.await(10, TimeUnit.SECONDS)
            // Unregistering releases the network request whether or not a network was found.
            connectivityManager.unregisterNetworkCallback(networkCallback)

            return cellNetwork
        }

        private fun buildRequest(auth: String, fileName: String, data: String, destinationURL: String): Request {
            return Request.Builder()
                .url(destinationURL)
                .header("Authorization", auth)
                .post(toRequestBody(fileName, data))
                .build()
        }

        /**
         * A getter, so the checks run again on each access. It returns the first failure in order:
         * missing or empty file name or data, then server, then URL. It returns null when
         * everything is present.
         */
        private val inputDataErrors: Result? get() {
            val zippedData = inputData.getByteArray(KEY_DATA)
            val fileName = inputData.getString(KEY_FILE_NAME)
            // Form field name the server expects for the uploaded file
            val server = "uploaded_file"
            val destinationURL = inputData.getString(KEY_DESTINATION_URL)

            if (fileName == null || fileName.isEmpty() || zippedData == null || zippedData.isEmpty()) {
                return toFailure("$ERROR_TEMPLATE Make sure file name, server, and data are not blank.")
            }
            else if (server.isEmpty()) {
                return toFailure("$ERROR_TEMPLATE No diagnostic server key found.")
            }
            else if (destinationURL.isNullOrEmpty()) {
                return toFailure("$ERROR_TEMPLATE No diagnostic destination URL found.")
            }
            return null
        }

        /**
         * The reason stored under KEY_FAILURE_REASON is what toResultLiveData reads back from the
         * failed WorkInfo's output data.
         */
        private fun toFailure(failureReason: String): Result {
            val error = Data.Builder().putString(KEY_FAILURE_REASON, failureReason).build()

            return Result.failure(error)
        }

        /**
         * Sends the payload as a single form-data part named "uploaded_file" with the given file
         * name, encoded as UTF-8 plain text.
         */
        private fun toRequestBody(fileName: String, data: String): MultipartBody {
            return MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("uploaded_file",
                    fileName,
                    data.toByteArray().toRequestBody("text/plain; charset=utf-8".toMediaType())
                )
                .build()
        }
    }
}
