package com.ValneTor.JunaidFirst__one_model;

public class FilesModel {
    /**
     * Title is the file's name, album its album tag (empty when it has none), and Path its path.
     */
    public String Title, Album, Path;

    public String getTitle() {
        return Title;
    }

    public String getAlbum() {
        return Album;
    }

    public String getPath() {
        return Path;
    }

    public FilesModel(String title, String album, String path) {
        Title = title;
        Album = album;
        Path = path;
    }
}
