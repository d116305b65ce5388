package unnamed;

/** A body of the rates server: status 0 when all is well, and the data. */
public class ServerResponse<T> {

    private int status;
    private T data;

    public int getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }
}
