package com.peltara.acquisition;

import com.peltara.acquisition.gate.NetworkTypeGate;
import com.peltara.binacq.sink.Chunks;
import com.peltara.restclient.ContentType;
import com.peltara.restclient.HttpMethod;
import com.peltara.restclient.LookoutRestClient;
import com.peltara.restclient.LookoutRestClientFactory;
import com.peltara.restclient.LookoutRestException;
import com.peltara.restclient.LookoutRestRequest;
import com.peltara.restclient.LookoutRestResponse;
import com.peltara.restclient.RetryPolicy;
import com.peltara.restclient.rate.LoadShedPolicy;
import com.peltara.restclient.rate.RateLimitException;
import com.peltara.restclient.rate.RateLimiter;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;
import com.squareup.wire.Wire;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.zip.CRC32;

import okio.ByteString;

/**
 * An uploader that uploads chunks to the Backend Acquisition microservice.
 *
 */
public final class ChunkUploader {

    /**
     * Wait time for the load-shed policy raised when the service is not found: 86,400,000 ms.
     */
    public static final long oneDayMillis = TimeUnit.DAYS.toMillis(1);

    public static final Logger logger = LoggerFactory.getLogger(ChunkUploader.class);

    /**
     * One limiter per uploader, so policies added by earlier uploads still apply to later ones.
     */
    public final RateLimiter rateLimiter = new RateLimiter();

    public final ChunkParser parser;
    public final ChunkStatusClient statusClient;
    public final ChunkSender sender;
    public ChunkUploader(final ChunkParser parser,
                  final ChunkStatusClient statusClient,
                  final ChunkSender sender) {
        this.parser = parser;
        this.statusClient = statusClient;
        this.sender = sender;
    }

    public ChunkUploader(final LookoutRestClientFactory factory,
                  final NetworkTypeGate gate) {
        // Builds the default parser, status client and sender from the given factory and gate.
        this(new ChunkParser(), new ChunkStatusClient(factory), new ChunkSender(factory, gate));
    }

    /**
     * Uploads all chunks for the given target.
     *
     * @return 1 when the target should be kept for another attempt, 2 otherwise
     *
     * @throws AccessDeniedException
     * @throws LookoutRestException
     * @throws RateLimitException
     */
    public final int upload(final AcquisitionEntry target)
            throws AccessDeniedException, LookoutRestException, RateLimitException {

        LookoutRestResponse response;
        try {
            // A "service not found" failure becomes a one-day rate limit on "binacq_sink", so the
            // worker backs off instead of retrying at once.
            response = statusClient.fetchStatus(target);
        } catch (LookoutRestException e) {
            if (e.getMessage().contains("service not found")) {
                final LoadShedPolicy loadShedPolicy = new LoadShedPolicy(
                        "binacq_sink", oneDayMillis, "service does not yet exist");
                throw new RateLimitException(loadShedPolicy, "service does not yet exist: wait until it appears");
            } else {
                throw e;
            }
        }
        logger.trace("[Acquisition] status response {}", response.getHttpStatusCode());
        try {
            // The file stays open for the whole chunk exchange, and the finally block always
            // closes it, whatever the outcome.
            target.file.openFile();
            // file not upload complete: send the requested chunks until the service asks for no more
            while (response.getHttpStatusCode() == 200) {
                final Chunks chunksRequest = parser.parseChunks(response.getBody());
                response = sender.sendChunks(target, chunksRequest);
            }
        } catch (FileNotFoundException e) {
            // The file is gone, so another attempt cannot succeed and the target is dropped.
            return 2;
        } catch (UploadRejectedException e) {
            logger.trace("[Acquisition] upload rejected");
            return 1;
        } catch (ChunkReadException e) {
            // A chunk could not be read from the file, so the target is dropped rather than
            // retried.
            return 2;
        } catch (AcquisitionFile.FileNotOpenException | AcquisitionFile.InvalidChunkRangeException | IOException e) {
            logger.error("[Acquisition] unexpected upload error, {}", e);
            return 1;
        } finally {
            target.file.closeFile();
        }
        // Only a non-200 status leaves the loop: 204 means complete, 403 means access denied, and
        // anything else is treated as rate limiting.
        final int httpStatusCode = response.getHttpStatusCode();
        if (httpStatusCode != 204) {
            if (httpStatusCode != 403) {
                // The parsed policy is merged into the limiter. The exception carries the
                // limiter's resulting policy for "binacq_sink", which can differ from the one just
                // parsed.
                final LoadShedPolicy loadShedPolicy = rateLimiter
                        .parseRateLimitResponse("binacq_sink", response.getHeaders(), "non-2xx response code");
                rateLimiter.addPolicyIfNeeded(loadShedPolicy);
                final LoadShedPolicy computedLoadShedPolicy = rateLimiter.getPolicy("binacq_sink");
                throw new RateLimitException(computedLoadShedPolicy, "non-2xx response code");
            }
            throw new AccessDeniedException();
        }
        // file upload complete
        logger.trace("[Acquisition] upload complete {}", target.file.getSha1());
        return 2;
    }

    public static final class AccessDeniedException extends Exception {}

    public static final class UploadRejectedException extends Exception {}

    public static final class ChunkReadException extends Exception {
        public ChunkReadException(IOException e) {
            super(e);
        }
    }

    public static final class ChunkStatusClient {

        public final LookoutRestClientFactory factory;
        public ChunkStatusClient(final LookoutRestClientFactory factory) {
            this.factory = factory;
        }

        public final LookoutRestResponse fetchStatus(final AcquisitionEntry target) throws LookoutRestException, RateLimitException {
            final String path = String.format("/chunks/%s", target.file.getSha1());
            final Map<String, String> headers = new HashMap<>();
            headers.put("priority-token", target.priorityToken);
            final Map<String, String> queryParams = new HashMap<>();
            queryParams.put("size", String.valueOf(target.file.getSize()));
            final LookoutRestRequest request = new LookoutRestRequest.GetRequestBuilder("binacq_sink")
                    .path(path)
                    .headers(headers)
                    .urlParams(queryParams)
                    .build();
            final LookoutRestClient restClient = factory.getRestClient();
            final LookoutRestResponse response = restClient.dispatchRequest(request);
            return response;
        }
    }

    /**
     * Decodes the status body as a protobuf Chunks message. Malformed bytes surface as
     * IOException.
     */
    public static final class ChunkParser {

        public final Wire wire = new Wire();
        public final Chunks parseChunks(final byte[] chunks) throws IOException {
            return wire.parseFrom(chunks, Chunks.class);
        }
    }

    public static final class ChunkSender {

        public final LookoutRestClientFactory factory;
        public final NetworkTypeGate gate;
        public ChunkSender (final LookoutRestClientFactory factory, final NetworkTypeGate gate) {
            this.factory = factory;
            this.gate = gate;
        }

        public final LookoutRestResponse sendChunks(final AcquisitionEntry target, final Chunks chunksRequest)
                throws AcquisitionFile.FileNotOpenException, AcquisitionFile.InvalidChunkRangeException,
                UploadRejectedException, ChunkReadException, LookoutRestException, RateLimitException {

            // list of chunks with data added
            final List<Chunks.Chunk> chunkList = new ArrayList<>(chunksRequest.chunks.size());
            // Set when the gate refuses the size of at least one requested chunk.
            boolean rejectedData = false;
            // read data and checksum for each chunk requested, add to a new list
            for (Chunks.Chunk chunk : chunksRequest.chunks) {
                final int offset = chunk.offset;
                final int size = chunk.size;
                if (gate.isAllowed(size)) {
                    // read chunks
                    final byte[] data;
                    try {
                        data = target.file.getChunk(offset, size);
                    } catch (IOException e) {
                        // Wrapped so upload() can tell a file read failure (drop the target) from
                        // other I/O errors (keep it).
                        throw new ChunkReadException(e);
                    }

                    // compute chunk data checksum
                    final CRC32 crc32 = new CRC32();
                    crc32.update(data, 0, data.length);
                    byte[] checksum = new byte[Long.SIZE / Byte.SIZE];
                    ByteBuffer.wrap(checksum).putLong(crc32.getValue());

                    // Echoes the requested chunk's fields and adds its data and checksum.
                    final Chunks.Chunk chunkWithData = new Chunks.Chunk.Builder()
                            .sha1(chunk.sha1)
                            .binarysize(chunk.binarysize)
                            .offset(chunk.offset)
                            .size(chunk.size)
                            .token(chunk.token)
                            .data(ByteString.of(data))
                            .checksum(ByteString.of(checksum))
                            .build();
                    chunkList.add(chunkWithData);
                } else {
                    rejectedData = true;
                }
            }
            // When every chunk was refused there is nothing to send, so upload() keeps the target
            // for later.
            if (chunkList.isEmpty()) {
                throw new UploadRejectedException();
            }
            final Chunks chunksRequestWithData = new Chunks.Builder()
                    .chunks(chunkList)
                    .build();

            logger.trace("[Acquisition] uploading properly sized {} chunks {} {}",
                    chunkList.size(),
                    target.file.getSha1(),
                    target.file.getPath());

            final String path = String.format("/chunks/%s", target.file.getSha1());
            RetryPolicy policy = new RetryPolicy(60000, 1, 1.0F);
            final byte[] body = chunksRequestWithData.toByteArray();
            final LookoutRestRequest request = new LookoutRestRequest.Builder("binacq_sink", HttpMethod.PUT, ContentType.PROTOBUF)
                    .path(path)
                    .body(body)
                    .retryPolicy(policy)
                    .build();
            final LookoutRestClient restClient = factory.getRestClient();
            final LookoutRestResponse response = restClient.dispatchRequest(request);
            logger.trace("Upload status {}", response.getHttpStatusCode());
            // When some chunks were held back, any status other than 204 ends this round as
            // rejected. This keeps the target instead of continuing the upload loop.
            if (rejectedData && response.getHttpStatusCode() != 204) {
                throw new UploadRejectedException();
            }
            return response;
        }
    }
}
