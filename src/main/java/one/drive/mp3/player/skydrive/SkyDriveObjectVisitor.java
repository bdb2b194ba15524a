package one.drive.mp3.player.skydrive;

/**
 * The base definition for how to visit a SkyDrive object; i.e. open it and display the
 * results.
 */
public interface SkyDriveObjectVisitor {
	
	/**
	 * Visit a folder.
	 * 
	 * @param folder The folder to visit.
	 */
	public void visit(final Folder folder);
	
	/**
	 * Visit an album.
	 * 
	 * @param album The album to visit.
	 */
	public void visit(final Album album);
	
	/**
	 * Visit a photo
	 * 
	 * @param photo The photo to visit.
	 */
	public void visit(final Photo photo);
	
	/**
	 * Visit a video
	 * 
	 * @param video The video to visit.
	 */
	public void visit(final Video video);
		
	/**
	 * Visit an audio
	 * 
	 * @param audio The audio to visit.
	 */
	public void visit(final Audio audio);
	
	/**
	 * Visit a file item
	 * 
	 * @param fileItem The file item to visit.
	 */
	public void visit(final FileItem fileItem);
}
