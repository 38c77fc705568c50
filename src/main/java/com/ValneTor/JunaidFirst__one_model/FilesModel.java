package com.ValneTor.JunaidFirst__one_model;

public class FilesModel {
    /**
     * Title is the file's name, album its album tag (empty when it has none), and Patch its path.
     */
    public String Title, Album, Patch;

    public String getTitle() {
        return Title;
    }

    public String getAlbum() {
        return Album;
    }

    public String getPatch() {
        return Patch;
    }

    public FilesModel(String title, String album, String patch) {
        Title = title;
        Album = album;
        Patch = patch;
    }
}
